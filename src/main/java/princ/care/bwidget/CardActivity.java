/*
 * Shows one celebration card that the caller places in the shared PR.mCelebrationData, and closes
 * at once when none is set. onCreate picks a layout, sets the celebration flag through PR.dataMgr,
 * starts a frame animation and, after a short delay, a confetti burst, then fills the title, the
 * greeting and, for some cards, a detail heading and text. The card kind comes from
 * CelebrationData: isImsin selects a pregnancy week card, nMonth of -1 an age card, nMonth of 0 a
 * birth card and any other nMonth a month card. Each kind has separate text branches for Korean,
 * Japanese, Chinese and every other language.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import nl.dionsegijn.konfetti.xml.image.ImageUtil;

public class CardActivity extends Activity {

    /**
     * The language is read once, when the activity instance is created, and every branch below
     * compares against this ISO 639 language code.
     */
    Locale systemLocale = Locale.getDefault();
    String languages = systemLocale.getLanguage();
    String KOREAN = "ko";

    CelebrationData mData= null;
    /**
     * Korean detail files for month and age cards, indexed two ways. A month card reads entry
     * nMonth-1, so month 1 is index 0 and month 23 is index 22. An age card reads entry nAge+21,
     * so age 2 is index 23 and age 6 is the last index, 27. Indices 19 to 22 all hold the month-20
     * file, so months 21 to 23 reuse that text. The three arrays below keep the same 28-entry
     * layout and must stay in step with this one.
     */
    public  String[] desPath ={ "info1_1.txt", "info2_1.txt","info3_1.txt","info4_1.txt","info5_1.txt",
            "info6_1.txt", "info7_1.txt","info8_1.txt","info9_1.txt","info10_1.txt",
            "info11_1.txt", "info12_1.txt","info13_1.txt","info14_1.txt","info15_1.txt",
            "info16_1.txt", "info17_1.txt","info18_1.txt","info19_1.txt","info20_1.txt",
            "info20_1.txt", "info20_1.txt","info20_1.txt","info25_1.txt","info26_1.txt",
            "info27_1.txt", "info28_1.txt","info29_1.txt" };


    /**
     * Japanese counterpart of desPath, indexed the same way.
     */
    public  String[] desPath_ja ={ "ja_1month.txt", "ja_2month.txt","ja_3month.txt","ja_4month.txt","ja_5month.txt",
            "ja_6month.txt", "ja_7month.txt","ja_8month.txt","ja_9month.txt","ja_10month.txt",
            "ja_11month.txt", "ja_12month.txt","ja_13month.txt","ja_14month.txt","ja_15month.txt",
            "ja_16month.txt", "ja_17month.txt","ja_18month.txt","ja_19month.txt","ja_20month.txt",
            "ja_20month.txt", "ja_20month.txt","ja_20month.txt","ja_2age.txt","ja_3age.txt",
            "ja_4age.txt", "ja_5age.txt","ja_6age.txt" };

    /**
     * Counterpart used by the Chinese branches, indexed the same way.
     */
    public  String[] desPath_tw ={ "tw_1month.txt", "tw_2month.txt","tw_3month.txt","tw_4month.txt","tw_5month.txt",
            "tw_6month.txt", "tw_7month.txt","tw_8month.txt","tw_9month.txt","tw_10month.txt",
            "tw_11month.txt", "tw_12month.txt","tw_13month.txt","tw_14month.txt","tw_15month.txt",
            "tw_16month.txt", "tw_17month.txt","tw_18month.txt","tw_19month.txt","tw_20month.txt",
            "tw_20month.txt", "tw_20month.txt","tw_20month.txt","tw_2age.txt","tw_3age.txt",
            "tw_4age.txt", "tw_5age.txt","tw_6age.txt" };

    /**
     * Counterpart used for every language other than Korean, Japanese and Chinese, indexed the
     * same way.
     */
    public  String[] desPath_en ={ "en_1month.txt", "en_2month.txt","en_3month.txt","en_4month.txt","en_5month.txt",
            "en_6month.txt", "en_7month.txt","en_8month.txt","en_9month.txt","en_10month.txt",
            "en_11month.txt", "en_12month.txt","en_13month.txt","en_14month.txt","en_15month.txt",
            "en_16month.txt", "en_17month.txt","en_18month.txt","en_19month.txt","en_20month.txt",
            "en_20month.txt", "en_20month.txt","en_20month.txt","en_2age.txt","en_3age.txt",
            "en_4age.txt", "en_5age.txt","en_6age.txt" };

    Long lLiveTime = 1500L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The card data is handed over through a static field that the list screen sets before
        // starting this activity.
        mData = PR.mCelebrationData;

        // Without card data there is nothing to draw, so the activity closes before any layout is
        // set.
        if( mData == null )
        {
            finish();
            return;
        }

        // Pregnancy cards in any language other than Korean or Japanese use the second layout, and
        // the branches below for them never touch textView73 or textView76.
        if( mData.isImsin && !languages.equals(KOREAN) && !languages.equals("ja") )
            setContentView(R.layout.activity_card2);
        else
            setContentView(R.layout.activity_card);

        PR.setNavigationBarColor(this);

        // Sets the celebration flag on the shared data manager every time a card is opened,
        // including when it is opened from the card list.
        PR.dataMgr.setCelebrationFlag();

        ImageView imageView40 = (ImageView) findViewById(R.id.imageView40);
        // Both layouts must give imageView40 an AnimationDrawable background, or this cast fails.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView40.getBackground();
        frameAnimation.start();

        // Final, so the delayed Runnable below can reach it.
        final KonfettiView kView = (KonfettiView) findViewById(R.id.viewKonfetti);

        if( mData.isImsin && !languages.equals(KOREAN) && !languages.equals("ja") )
            lLiveTime = 2500L;

        // A Handler created here is bound to the current thread's looper, so the confetti setup
        // runs on the UI thread 100 ms after onCreate.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Heart drawable turned into a confetti shape, mixed below with thin rectangles.
                Shape.DrawableShape drawableShape = ImageUtil.loadDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_heart), true, true);

                // 30 particles per second over a 100-second window, about 3000 pieces in all.
                EmitterConfig emitterConfig = new Emitter(100L, TimeUnit.SECONDS).perSecond(30);
                // Particles start anywhere along the top edge (x from 0.0 to 1.0 of the view
                // width, y 0.0), aimed at 270 degrees with a 90-degree spread, at speeds of 1 to
                // 5. Each lives 2000 ms. Rectangle(0.2f) makes strips one fifth as tall as they
                // are wide, and Size(12, 5f, 0.2f) gives 12 dp pieces with mass 5 and a mass
                // variance of 0.2.
                Party party = new PartyFactory(emitterConfig)
                        .angle(270)
                        .spread(90)
                        .setSpeedBetween(1f, 5f)
                        .timeToLive(2000L)
                        .shapes(new Shape.Rectangle(0.2f), drawableShape)
                        .sizes(new Size(12, 5f, 0.2f))
                        .position(0.0, 0.0, 1.0, 0.0)
                        .build();
                kView.start(party);
            }
        }, 100);


        ImageView imageView34 = (ImageView) findViewById(R.id.imageView34);
        // The close control finishes the card with R.anim.hold as the enter animation and a
        // fade-out as the exit. It is the only way out, because back presses are ignored.
        imageView34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.hold,android.R.anim.fade_out);
            }
        });

        // textView69 is the title and textView72 the colored greeting, and every branch below
        // fills both.
        TextView textView69 = (TextView)findViewById(R.id.textView69);
        TextView textView72 = (TextView)findViewById(R.id.textView72);


        // Pregnancy branch: only Korean and Japanese add the fetal-change detail, read from
        // PregnancyDataMgr with language index 0 and 1 respectively.
        if( mData.isImsin )
        {
            if( languages.equals(KOREAN) )
            {
                textView69.setText("임신 " + mData.nJu + "주 축하카드");
                // The greeting is HTML, so the whole line takes the theme color while everything
                // after the name sits in a small tag. PR.theme_color is inserted unquoted as the
                // font color attribute.
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>님의 임신"+ mData.nJu + "주를 축하드려요!</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("태아의 변화");
                PregnancyDataMgr pregdataMgr = new PregnancyDataMgr(this);
                // Weeks past 40 are capped, so week 42 shows the week-40 text.
                textView76.setText(pregdataMgr.getData(0, (mData.nJu <= 40)?mData.nJu:40).sDes1);
            }
            else if( languages.equals("ja") )
            {
                textView69.setText("妊娠" + mData.nJu + "週お祝いカード");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>さん妊娠"+ mData.nJu + "週おめでとうざいます。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("胎児の変化");
                PregnancyDataMgr pregdataMgr = new PregnancyDataMgr(this);
                textView76.setText(pregdataMgr.getData(1, (mData.nJu <= 40)?mData.nJu:40).sDes1);
            }
            else if( languages.equals("zh") )
            {
                // Chinese pregnancy cards set only the title and the greeting.
                textView69.setText("懷孕" + mData.nJu + "周賀卡");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">祝賀" + mData.sName + "<small>懷孕"+ mData.nJu + "周。</small></font>"));
            }
            else
            {
                // Every other language sets only the title and the greeting, on the second layout
                // chosen above.
                textView69.setText(mData.nJu + "weeks pregnant congratulatory card");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">Congratulations to " + mData.sName + "'s "+ mData.nJu + "weeks pregnancy!</small></font>"));
            }
        }
        else if( mData.nMonth == -1 )
        {
            // Age card (nMonth of -1). str starts as the Korean detail heading, and each other
            // language branch overwrites it before use.
            String str = "만"+mData.nAge+"세 특징";
            if( languages.equals(KOREAN) )
            {
                textView69.setText("만" + mData.nAge + "세 축하카드");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>님의 만"+ mData.nAge + "세를 축하드려요!</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);

                // Only ages up to 6 have detail text. Age 2 reads desPath[23] and age 6 reads
                // desPath[27], and older ages leave both detail views blank.
                if( mData.nAge <=6 )
                {
                    textView73.setText(str);
                    textView76.setText(NursingTextData.getString(this, desPath[mData.nAge+21]));
                }
                else
                {
                    textView73.setText("");
                    textView76.setText("");
                }
            }
            else if( languages.equals("ja") )
            {
                textView69.setText(""+mData.nAge + "歳のお祝いカード");
                str = mData.nAge+"歳の特徴";
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>さん"+ mData.nAge + "歳おめでとうございます。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);

                if( mData.nAge <=6 )
                {
                    textView73.setText(str);
                    // Same nAge+21 index as the Korean branch, into the Japanese array.
                    textView76.setText(NursingTextData.getString(this, desPath_ja[mData.nAge+21]));
                }
                else
                {
                    textView73.setText("");
                    textView76.setText("");
                }
            }
            else if( languages.equals("zh") )
            {
                textView69.setText(""+mData.nAge + "歲賀卡");
                str = mData.nAge+"歲特徵";
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">祝賀" + mData.sName + "<small>的"+ mData.nAge + "生日。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);

                if( mData.nAge <=6 )
                {
                    textView73.setText(str);
                    // Same nAge+21 index, into the array used by the Chinese branch.
                    textView76.setText(NursingTextData.getString(this, desPath_tw[mData.nAge+21]));
                }
                else
                {
                    textView73.setText("");
                    textView76.setText("");
                }

            }
            else
            {
                textView69.setText(mData.nAge + "years old congratulatory card");

                str = "Characteristics of " + mData.nAge + "year old";
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">Congratulations to " + mData.sName + "<small> for turning "+ mData.nAge + "years old!</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);

                if( mData.nAge <=6 )
                {
                    textView73.setText(str);
                    // Same nAge+21 index, into the array used for all remaining languages.
                    textView76.setText(NursingTextData.getString(this, desPath_en[mData.nAge+21]));
                }
                else
                {
                    textView73.setText("");
                    textView76.setText("");
                }
            }
        }
        else if( mData.nMonth == 0 )
        {
            // Birth card (nMonth of 0): each language reads one fixed newborn file instead of an
            // array entry.
            if( languages.equals(KOREAN) )
            {
                textView69.setText("탄생 축하카드");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>님의 탄생을 축하드려요!</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("신생아 특징");
                textView76.setText(NursingTextData.getString(this, "info0_1.txt"));
            }
            else if( languages.equals("ja") )
            {
                textView69.setText("お誕生祝いカード");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>さんお誕生おめでとうざいます。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("新生児の特徴");
                textView76.setText(NursingTextData.getString(this, "ja_0month.txt"));
            }
            else if( languages.equals("zh") )
            {
                textView69.setText("誕生賀卡");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">祝賀" + mData.sName + "<small>的誕生。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("新生兒特徵");
                textView76.setText(NursingTextData.getString(this, "tw_0month.txt"));
            }
            else
            {
                textView69.setText("Birthday card");

                // Unlike the other greetings, this one shrinks the phrase and puts the name after
                // it at full size.
                textView72.setText(Html.fromHtml( "<font color="+PR.theme_color+"><small>Congratulations on the birth of </small>"+ mData.sName+"</font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("Characteristics of newborn");
                textView76.setText(NursingTextData.getString(this, "en_0month.txt"));
            }
        }
        else
        {
            // Month card for any other nMonth, looked up at index nMonth-1. Month 1 reads entry 0,
            // month 23 reads entry 22, and months 20 to 23 all show the month-20 text.
            if( languages.equals(KOREAN) )
            {
                textView69.setText(mData.nMonth + "개월 축하카드");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>님의 "+mData.nMonth+"개월을 축하드려요!</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText(mData.nMonth + "개월 특징");
                textView76.setText(NursingTextData.getString(this, desPath[mData.nMonth-1]));
            }
            else if( languages.equals("ja") )
            {
                textView69.setText(mData.nMonth + "か月のお祝いカード");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">" + mData.sName + "<small>さん"+mData.nMonth+"か月おめでとうざいます。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText(mData.nMonth + "か月の特徴");
                // Same nMonth-1 index into the Japanese array.
                textView76.setText(NursingTextData.getString(this, desPath_ja[mData.nMonth-1]));
            }
            else if( languages.equals("zh") )
            {
                textView69.setText(mData.nMonth + "個月賀卡");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">祝賀" + mData.sName + "<small>誕生"+mData.nMonth+"個月。</small></font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText(mData.nMonth + "個月特徵");
                textView76.setText(NursingTextData.getString(this, desPath_tw[mData.nMonth-1]));
            }
            else
            {
                textView69.setText(mData.nMonth + "months congratulatory card");
                textView72.setText(Html.fromHtml("<font color="+PR.theme_color+">Congratulations to " + mData.sName + "'s "+mData.nMonth+"months</font>"));

                TextView textView73 = (TextView)findViewById(R.id.textView73);
                TextView textView76 = (TextView)findViewById(R.id.textView76);
                textView73.setText("Characteristics of " + mData.nMonth + "months");
                textView76.setText(NursingTextData.getString(this, desPath_en[mData.nMonth-1]));
            }
        }
    }


    /**
     * Back presses do nothing because super is not called, so the card closes only through
     * imageView34.
     */
    @Override
    public void onBackPressed() {

    }
}
