/*
 * Shows one of eight frame animations with a matching Korean caption, chosen at random each time
 * the activity is created. onCreate shuffles the values 0 to 7 and passes the first to
 * setAnimation, which sets the image background and the text. The background is then started as an
 * AnimationDrawable, and tapping one text view closes the activity.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class RewardCardActivity extends Activity {

    Locale locale = Locale.getDefault();

    String languages = locale.getLanguage(); //ex> ko, en, ja, ...

    String KOREAN = "ko";

    /**
     * Static, so it is shared by every instance; setAnimation advances it, but the branch it picks
     * depends only on i.
     */
    private static int testIdx = 0;
    private ArrayList<Integer> arrList;

    /**
     * Values 0 to 6 each pick their own drawable and caption; any other value, including negative
     * ones, picks the last branch.
     */
    public void setAnimation(ImageView img, TextView txt, int i){
        if(i == 0){
            img.setBackgroundResource(R.drawable.anim1);
            txt.setText("잘될거야");

        }else if(i == 1){
            img.setBackgroundResource(R.drawable.anim2);
            txt.setText("조금은 쉬어도 돼");
        }else if(i == 2){
            img.setBackgroundResource(R.drawable.anim3);
            txt.setText("당 보충타임~");
        }else if(i == 3){
            img.setBackgroundResource(R.drawable.anim4);
            txt.setText("한잔 고?");
        }else if(i == 4){
            img.setBackgroundResource(R.drawable.anim5);
            txt.setText("얌얌");
        }else if(i == 5){
            img.setBackgroundResource(R.drawable.anim6);
            txt.setText("최고십니다~!!");
        }else if(i == 6){
            img.setBackgroundResource(R.drawable.anim7);
            txt.setText("식사 맛있게 하세요");
        }else{
            img.setBackgroundResource(R.drawable.anim8);
            txt.setText("즐거운 시간 보내세요");
        }
        // Wraps the counter: 7 becomes 8 and is reset to 0.
        testIdx++;
        if(testIdx > 7){
            testIdx = 0;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_activity);
        // The values 0 to 7 are shuffled and the first one is used, so each branch can be picked
        // from here with equal chance.
        Integer[] arr = {0, 1, 2, 3 ,4 , 5, 6 ,7};
        arrList = new ArrayList<Integer>();
        arrList.addAll(Arrays.asList(arr));
        Collections.shuffle(arrList);

        final ImageView img = (ImageView)findViewById(R.id.imageView4);
        final TextView txt = (TextView)findViewById(R.id.textView85);
        setAnimation(img, txt, arrList.get(0));

        // The cast requires each animN drawable to be an animation list, and the background must
        // be set before this line.
        AnimationDrawable frameAnimation = (AnimationDrawable) img.getBackground();
        frameAnimation.start();
        TextView tv = (TextView) findViewById(R.id.textView83);
        // Tapping this text view closes the screen.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
            }
        }, 100 );
    }
}
