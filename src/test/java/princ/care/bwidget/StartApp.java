package princ.care.bwidget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), the host's part only: launches the app from its launcher as a
 * first-time user would, lets AppDriver answer each prompt of the app's own chain, follows every
 * screen the app starts, and writes a PNG of each to target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File screens = new File("target/screens");
    private int shot = 0;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        ActivityController<? extends Activity> ctl = AppDriver.launch();
        for (int step = 0; step < 20 && ctl != null; step++) {
            AppDriver.settle();
            save(ctl.get());
            ctl = AppDriver.step(ctl);
        }
        System.out.println("StartApp: screens written to " + screens.getAbsolutePath());
    }

    private void save(Activity act) throws Exception {
        View root = act.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(screens, String.format("%02d-%s.png", ++shot, act.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: " + f);
    }
}
