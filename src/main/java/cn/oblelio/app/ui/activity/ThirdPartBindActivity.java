/*
 * Binding screen. The captcha button asks the presenter for a code for the typed phone number. The
 * submit button sends the phone and the code through presenter.forgotPassword. The presenter's
 * countdown ticks and finish drive the captcha button's state.
 */
package cn.oblelio.app.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.oblelio.app.R;
import cn.oblelio.app.presenter.ThirdPartBindPresenter;

import contract.ThirdPartBindView;

public class ThirdPartBindActivity extends BaseActivity<ThirdPartBindPresenter> implements ThirdPartBindView {
    private EditText phoneEdit;
    private EditText captchaEdit;
    private Button captchaButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_part_bind);
        phoneEdit = findViewById(R.id.edt_bind_phone);
        captchaEdit = findViewById(R.id.edt_bind_captcha);
        captchaButton = findViewById(R.id.btn_bind_captcha);
        presenter = new ThirdPartBindPresenter(this);
        presenter.onCreate();
        captchaButton.setOnClickListener(v -> presenter.getCaptcha(phoneEdit.getText().toString()));
        findViewById(R.id.btn_bind_submit).setOnClickListener(v ->
                presenter.forgotPassword(phoneEdit.getText().toString(), captchaEdit.getText().toString()));
    }

    @Override
    public void onTick(String action, long millisUntilFinished) {
        captchaButton.setEnabled(false);
        // Integer division, so 59,500 ms left shows 59. The button stays disabled until onFinish.
        captchaButton.setText(getString(R.string.captcha_seconds, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish(String action, Object obj) {
        // Re-enables the button and restores its label; the action and obj arguments are not used.
        captchaButton.setEnabled(true);
        captchaButton.setText(R.string.get_captcha);
    }
}
