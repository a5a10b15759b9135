/*
 * Requests a captcha for a phone number, then submits the number with the entered captcha.
 */
package contract;

public interface ThirdPartBindPresenterApi {
    void getCaptcha(String phoneNumber);

    void forgotPassword(String phoneNumber, String inputCaptcha);
}
