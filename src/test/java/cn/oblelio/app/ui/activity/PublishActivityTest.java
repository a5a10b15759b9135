/*
 * Tests the photo publish screen: setUp writes a 2000×1000 PNG into the public pictures directory
 * before building the activity, so picking from the grid's dialog has an image to use. One test
 * uploads a picture and checks the bytes the server stored, the success dialog and the move to the
 * album; the other walks the validation toasts and grid add and delete.
 */
package cn.oblelio.app.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import cn.oblelio.app.AppConfig;
import cn.oblelio.app.R;
import cn.oblelio.app.ServerTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PublishActivityTest extends ServerTest {
    private PublishActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try (OutputStream out = new FileOutputStream(new File(pictures, "beach.png"))) {
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(PublishActivity.class).setup().get();
        grid = activity.findViewById(R.id.grid_photo);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles first so the grid has rebuilt its children after the last adapter change before a
     * child is looked up.
     */
    private void click(int position, int viewId) {
        idle();
        grid.getChildAt(position).findViewById(viewId).performClick();
    }

    private void pickPicture() {
        click(0, R.id.img_photo);
        // With no picture chosen, position 0 is the only cell; item 0 of its dialog picks the
        // prepared file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    private void uploadToasts(int text) {
        activity.findViewById(R.id.btn_upload).performClick();
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadsPickedPictureAndOpensAlbum() throws Exception {
        ((EditText) activity.findViewById(R.id.edit_description)).setText("海边");
        pickPicture();
        activity.findViewById(R.id.btn_upload).performClick();
        await(() -> "上传成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The only file in the cache directory is compared with the server's p1.jpg, so the upload
        // must be that cached file byte for byte.
        assertArrayEquals(Files.readAllBytes(activity.getCacheDir().listFiles()[0].toPath()),
                new URL(AppConfig.API_BASE_URL + "Images/p1.jpg").openStream().readAllBytes());
        // Confirming the success dialog starts AlbumActivity and finishes this screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadChecksTextTypeAndPicture() throws Exception {
        // Checks run in order: with nothing entered a first toast, after the second radio a type
        // prompt, after choosing a type a picture prompt.
        uploadToasts(R.string.title_photo_info);
        ((RadioGroup) activity.findViewById(R.id.rg_photo_type)).getChildAt(1).performClick();
        uploadToasts(R.string.tips_type_sel);
        activity.findViewById(R.id.txt_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        uploadToasts(R.string.dynamic_img_tip);

        pickPicture();
        idle();
        // A picked picture adds a second cell; deleting it leaves one.
        assertEquals(2, grid.getChildCount());
        click(0, R.id.img_delete);
        idle();
        assertEquals(1, grid.getChildCount());
        uploadToasts(R.string.dynamic_img_tip);
        pickPicture();
        activity.findViewById(R.id.btn_upload).performClick();
        // The server records one photo whose Content is 旅行, although no description was typed.
        await(() -> server.photos.size() == 1);
        assertEquals("旅行", server.photos.get(0).get("Content"));
    }
}
