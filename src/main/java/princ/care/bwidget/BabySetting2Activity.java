/*
 * Shows an editable preview of the home-screen widget for the current child and saves the chosen
 * settings. onCreate loads that child's WidgetData from PR.dataMgr, or creates and stores a new
 * one. It then binds the preview views, attaches their handlers and draws the stored values. The
 * background colour, alpha and text-colour handlers change only the shared mWidgetData in memory,
 * and onBackPressed writes it out and refreshes the widget. A fixed three-row list handles the top
 * bar toggle, the alarm choice and the notification icon, and these three are saved as soon as
 * they change. initRes must run before initSetting, because initSetting draws into the views that
 * initRes binds.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Every handler in this activity reads and writes the single mWidgetData instance, so its fields
 * are the only state the preview, the list rows and the save step share.
 */
public class BabySetting2Activity extends PRAdActivity {
    Locale l = Locale.getDefault();
    String languages = l.getLanguage();
    String KOREAN = "ko";
    MyListAdapter m_adapter = null;
    ListView settingList = null;
    TextView tvTitle = null;
    TextView tvSubTitle = null;
    RelativeLayout rlWidgetBack = null;
    TextView tvWidgetName = null;
    TextView tvWidgetWord1 = null, tvWidgetWord2 = null, tvWidgetWord3 = null, tvWidgetEtc = null;
    TextView tvBackColor = null, tvNameColor = null, tvWordColor = null, tvEtcColor = null;
    TextView tvBackAlphaBtn = null;
    /**
     * The current child's settings. onCreate makes sure this is non-null before any view or
     * handler uses it, and the colour and alpha edits stay here until onBackPressed stores them.
     */
    WidgetData mWidgetData = null;
    /**
     * Bound by the adapter when list row 1 is drawn. runAlarmSetting writes the chosen label into
     * it, which relies on that row having been drawn before it is tapped.
     */
    TextView mAlarmTv = null;
    /**
     * Bound by the adapter for rows 0 and 2. setNotiIcon draws into mNotiImg, and the popup that
     * calls it opens from row 2, so that row has already been drawn.
     */
    ImageView mCheckImg = null, mNotiImg = null;

    /**
     * Looks up the preview views and the four colour swatches in the inflated layout and attaches
     * their click handlers. It needs setContentView to have run first, or every lookup returns
     * null.
     */
    private void initRes() {
        rlWidgetBack = (RelativeLayout)findViewById(R.id.widget);
        tvWidgetName = (TextView)findViewById(R.id.textView3);
        tvWidgetWord1 = (TextView)findViewById(R.id.TextView04);
        tvWidgetWord2 = (TextView)findViewById(R.id.TextView05);
        tvWidgetWord3 = (TextView)findViewById(R.id.TextView06);
        tvWidgetEtc = (TextView)findViewById(R.id.TextView07);

        tvBackColor = (TextView)findViewById(R.id.backColorTV);
        tvNameColor = (TextView)findViewById(R.id.nameColorTV);
        tvWordColor = (TextView)findViewById(R.id.wordColorTV);
        tvEtcColor = (TextView)findViewById(R.id.etc1ColorTV);

        // Tapping this label steps the background opacity, redraws the preview and updates the
        // label's percentage text.
        tvBackAlphaBtn = (TextView)findViewById(R.id.textView9);
        tvBackAlphaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // background colour 4 is transparent, so alpha does not apply
                if (mWidgetData.nBackColor == 4) {
                    return;
                }

                // Each tap moves the alpha one step through 20, 35, 50, 65 and 80, then back to
                // 20. For example, 80 becomes 20 and the label reads "20%". A value outside these
                // five stays as it is, and the branches below then draw it with the 80 drawable
                // and the "80%" label.
                if (mWidgetData.nBackAlpha == 20)
                    mWidgetData.nBackAlpha = 35;
                else if (mWidgetData.nBackAlpha == 35)
                    mWidgetData.nBackAlpha = 50;
                else if (mWidgetData.nBackAlpha == 50)
                    mWidgetData.nBackAlpha = 65;
                else if (mWidgetData.nBackAlpha == 65)
                    mWidgetData.nBackAlpha = 80;
                else if (mWidgetData.nBackAlpha == 80)
                    mWidgetData.nBackAlpha = 20;

                // The drawable depends on both the colour index (0 to 3) and the alpha. Each
                // colour has its own drawable prefix, and the alpha gives the numeric suffix, so
                // colour 2 at alpha 50 uses widget_back_g50.
                if (mWidgetData.nBackColor == 0) {
                    if (mWidgetData.nBackAlpha == 20) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b20);
                        tvBackAlphaBtn.setText("20%");
                    }
                    else if (mWidgetData.nBackAlpha == 35) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b35);
                        tvBackAlphaBtn.setText("35%");
                    }
                    else if (mWidgetData.nBackAlpha == 50) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b50);
                        tvBackAlphaBtn.setText("50%");
                    }
                    else if (mWidgetData.nBackAlpha == 65) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b65);
                        tvBackAlphaBtn.setText("65%");
                    }
                    else {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b80);
                        tvBackAlphaBtn.setText("80%");
                    }

                    // The swatch shows the base colour at full opacity, because only the preview
                    // background carries the alpha.
                    tvBackColor.setBackgroundColor(Color.parseColor("#000000"));
                }
                else if (mWidgetData.nBackColor == 1) {
                    if (mWidgetData.nBackAlpha == 20) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w20);
                        tvBackAlphaBtn.setText("20%");
                    }
                    else if (mWidgetData.nBackAlpha == 35) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w35);
                        tvBackAlphaBtn.setText("35%");
                    }
                    else if (mWidgetData.nBackAlpha == 50) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w50);
                        tvBackAlphaBtn.setText("50%");
                    }
                    else if (mWidgetData.nBackAlpha == 65) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w65);
                        tvBackAlphaBtn.setText("65%");
                    }
                    else {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w80);
                        tvBackAlphaBtn.setText("80%");
                    }
                    tvBackColor.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                else if (mWidgetData.nBackColor == 2) {
                    if (mWidgetData.nBackAlpha == 20) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g20);
                        tvBackAlphaBtn.setText("20%");
                    }
                    else if (mWidgetData.nBackAlpha == 35) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g35);
                        tvBackAlphaBtn.setText("35%");
                    }
                    else if (mWidgetData.nBackAlpha == 50) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g50);
                        tvBackAlphaBtn.setText("50%");
                    }
                    else if (mWidgetData.nBackAlpha == 65) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g65);
                        tvBackAlphaBtn.setText("65%");
                    }
                    else {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g80);
                        tvBackAlphaBtn.setText("80%");
                    }

                    tvBackColor.setBackgroundColor(Color.parseColor("#9edd13"));
                }
                else if (mWidgetData.nBackColor == 3) {
                    if (mWidgetData.nBackAlpha == 20) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o20);
                        tvBackAlphaBtn.setText("20%");
                    }
                    else if (mWidgetData.nBackAlpha == 35) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o35);
                        tvBackAlphaBtn.setText("35%");
                    }
                    else if (mWidgetData.nBackAlpha == 50) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o50);
                        tvBackAlphaBtn.setText("50%");
                    }
                    else if (mWidgetData.nBackAlpha == 65) {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o65);
                        tvBackAlphaBtn.setText("65%");
                    }
                    else {
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o80);
                        tvBackAlphaBtn.setText("80%");
                    }

                    tvBackColor.setBackgroundColor(Color.parseColor("#eb7604"));
                }
            }
        });

        // Opens the AmbilWarna colour picker with the current etc colour already selected. OK
        // stores the new colour and repaints the preview text and the swatch. Cancel changes
        // nothing.
        tvEtcColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built with this activity as its context, so it lives only while
                // the activity is showing.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySetting2Activity.this, mWidgetData.nEtc1Color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        mWidgetData.nEtc1Color = color;
                        tvWidgetEtc.setTextColor(color);
                        tvEtcColor.setBackgroundColor(color);
                    }
                });
                dialog.show();
            }
        });

        // One word colour is applied to all three word lines of the preview, so they always share
        // a colour.
        tvWordColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySetting2Activity.this, mWidgetData.nWordColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        mWidgetData.nWordColor = color;
                        tvWidgetWord1.setTextColor(color);
                        tvWidgetWord2.setTextColor(color);
                        tvWidgetWord3.setTextColor(color);
                        tvWordColor.setBackgroundColor(color);
                    }
                });
                dialog.show();
            }
        });

        // Works like the other pickers, but for the name line only: the value goes into nNameColor
        // and is shown on the name text and its swatch.
        tvNameColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySetting2Activity.this, mWidgetData.nNameColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // cancel was selected by the user
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        mWidgetData.nNameColor = color;
                        tvWidgetName.setTextColor(color);
                        tvNameColor.setBackgroundColor(color);
                    }
                });
                dialog.show();
            }
        });

        // Each tap moves the background colour index up by one through 0 to 4 and wraps to 0 after
        // 4. For example, 3 becomes 4 and takes the transparent branch, and 4 becomes 5 and wraps
        // to 0. The alpha is left untouched, so switching colour keeps the chosen opacity.
        tvBackColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWidgetData.nBackColor++;
                if (mWidgetData.nBackColor > 4)
                    mWidgetData.nBackColor = 0;

                tvBackColor.setVisibility(View.VISIBLE);

                // Uses the same colour-and-alpha-to-drawable mapping as the alpha handler and
                // initSetting. A change to the drawable names must be made in all three places.
                if (mWidgetData.nBackColor == 0) {
                    if (mWidgetData.nBackAlpha == 20)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b20);
                    else if (mWidgetData.nBackAlpha == 35)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b35);
                    else if (mWidgetData.nBackAlpha == 50)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b50);
                    else if (mWidgetData.nBackAlpha == 65)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b65);
                    else
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b80);

                    tvBackColor.setBackgroundColor(Color.parseColor("#000000"));
                }
                else if (mWidgetData.nBackColor == 1) {
                    if (mWidgetData.nBackAlpha == 20)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w20);
                    else if (mWidgetData.nBackAlpha == 35)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w35);
                    else if (mWidgetData.nBackAlpha == 50)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w50);
                    else if (mWidgetData.nBackAlpha == 65)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w65);
                    else
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w80);

                    tvBackColor.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                else if (mWidgetData.nBackColor == 2) {
                    if (mWidgetData.nBackAlpha == 20)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g20);
                    else if (mWidgetData.nBackAlpha == 35)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g35);
                    else if (mWidgetData.nBackAlpha == 50)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g50);
                    else if (mWidgetData.nBackAlpha == 65)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g65);
                    else
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g80);

                    tvBackColor.setBackgroundColor(Color.parseColor("#9edd13"));
                }
                else if (mWidgetData.nBackColor == 3) {
                    if (mWidgetData.nBackAlpha == 20)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o20);
                    else if (mWidgetData.nBackAlpha == 35)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o35);
                    else if (mWidgetData.nBackAlpha == 50)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o50);
                    else if (mWidgetData.nBackAlpha == 65)
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o65);
                    else
                        rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o80);

                    tvBackColor.setBackgroundColor(Color.parseColor("#eb7604"));
                }
                else {
                    // Index 4 uses no drawable. The preview gets a fully transparent colour, so
                    // the stored alpha has no effect, and the swatch is painted white to stay
                    // visible.
                    rlWidgetBack.setBackgroundColor(Color.parseColor("#00000000"));
                    tvBackColor.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
        });
    }

    /**
     * Saves the edited settings and closes the screen. It replaces the default back behaviour and
     * finishes the activity itself, then runs the hold and scale_out transition so the exit uses
     * those animations.
     */
    @Override
    public void onBackPressed() {
        // Asks the store again whether this child has a record, so the in-memory object is added
        // when there is none and modified otherwise.
        WidgetData widgetData = PR.dataMgr.getWidgetSetting(PR.mCurBaby.nChildId);
        if (widgetData == null)
            PR.dataMgr.addWidgetSetting(mWidgetData);
        else
            PR.dataMgr.modifyWidgetSetting(mWidgetData);

        // Runs after the save so the widget is redrawn from the values just written.
        PR.updateWidget(this);

        finish();
        overridePendingTransition(R.anim.hold, R.anim.scale_out);
    }

    /**
     * Draws the whole preview from mWidgetData: the background, the three text colours with their
     * swatches, and the alpha label. onCreate calls it once, after initRes has bound the views. A
     * stored alpha that is not one of the five steps is shown as the 80 drawable with "80%".
     */
    public void initSetting() {
        if (mWidgetData.nBackColor == 0) {
            if (mWidgetData.nBackAlpha == 20)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b20);
            else if (mWidgetData.nBackAlpha == 35)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b35);
            else if (mWidgetData.nBackAlpha == 50)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b50);
            else if (mWidgetData.nBackAlpha == 65)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b65);
            else
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_b80);

            tvBackColor.setBackgroundColor(Color.parseColor("#000000"));
        }
        else if (mWidgetData.nBackColor == 1) {
            if (mWidgetData.nBackAlpha == 20)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w20);
            else if (mWidgetData.nBackAlpha == 35)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w35);
            else if (mWidgetData.nBackAlpha == 50)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w50);
            else if (mWidgetData.nBackAlpha == 65)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w65);
            else
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_w80);

            tvBackColor.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (mWidgetData.nBackColor == 2) {
            if (mWidgetData.nBackAlpha == 20)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g20);
            else if (mWidgetData.nBackAlpha == 35)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g35);
            else if (mWidgetData.nBackAlpha == 50)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g50);
            else if (mWidgetData.nBackAlpha == 65)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g65);
            else
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_g80);

            tvBackColor.setBackgroundColor(Color.parseColor("#9edd13"));
        }
        else if (mWidgetData.nBackColor == 3) {
            if (mWidgetData.nBackAlpha == 20)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o20);
            else if (mWidgetData.nBackAlpha == 35)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o35);
            else if (mWidgetData.nBackAlpha == 50)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o50);
            else if (mWidgetData.nBackAlpha == 65)
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o65);
            else
                rlWidgetBack.setBackgroundResource(R.drawable.widget_back_o80);

            tvBackColor.setBackgroundColor(Color.parseColor("#eb7604"));
        }
        else {
            rlWidgetBack.setBackgroundColor(Color.parseColor("#00000000"));
            tvBackColor.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The name, word and etc colours are stored as full colour ints and applied directly as
        // text colours and swatch backgrounds.
        tvWidgetName.setTextColor(mWidgetData.nNameColor);
        tvNameColor.setBackgroundColor(mWidgetData.nNameColor);
        tvWidgetWord1.setTextColor(mWidgetData.nWordColor);
        tvWidgetWord2.setTextColor(mWidgetData.nWordColor);
        tvWidgetWord3.setTextColor(mWidgetData.nWordColor);
        tvWordColor.setBackgroundColor(mWidgetData.nWordColor);
        tvWidgetEtc.setTextColor(mWidgetData.nEtc1Color);
        tvEtcColor.setBackgroundColor(mWidgetData.nEtc1Color);

        // Only the label is set here, because the background drawable above already encodes the
        // alpha.
        if (mWidgetData.nBackAlpha == 20)
            tvBackAlphaBtn.setText("20%");
        else if (mWidgetData.nBackAlpha == 35)
            tvBackAlphaBtn.setText("35%");
        else if (mWidgetData.nBackAlpha == 50)
            tvBackAlphaBtn.setText("50%");
        else if (mWidgetData.nBackAlpha == 65)
            tvBackAlphaBtn.setText("65%");
        else
            tvBackAlphaBtn.setText("80%");
    }

    /**
     * Adds an ad at most once. It returns at once if the inherited prAd is already set, and
     * otherwise hands the ad container from the layout to ShowMeTheBonus.
     */
    public void AddAdam(){
        if(prAd != null){
            return;
        }
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.ad);

        ShowMeTheBonus(rl);
    }

    /**
     * The status bar colour is set before the layout is inflated and the navigation bar colour
     * after it. The widget record is loaded before any view code runs, because the handlers and
     * the adapter dereference it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PR.setStatusBarColor(this);
        setContentView(R.layout.baby_setting);

        PR.setNavigationBarColor(this);

        // If this child has no record yet, a new WidgetData for the child id is stored at once, so
        // later modifyWidgetSetting calls always have a record to update.
        mWidgetData = PR.dataMgr.getWidgetSetting(PR.mCurBaby.nChildId);
        if (mWidgetData == null) {
            mWidgetData = new WidgetData(PR.mCurBaby.nChildId);
            PR.dataMgr.addWidgetSetting(mWidgetData);
        }

        // This order matters: initSetting draws into the fields that initRes fills, and the
        // reverse order would dereference null views.
        initRes();
        initSetting();

        tvTitle = (TextView)findViewById(R.id.TextView0111);
        
        tvSubTitle = (TextView)findViewById(R.id.textView1);
        // The subtitle takes the app's theme colour, and the alarm row and popup title bar do the
        // same.
        tvSubTitle.setTextColor(PR.theme_color);
        
        settingList = (ListView)findViewById(R.id.ListView01);
        // A transparent cache colour hint keeps the list from painting a solid colour behind its
        // rows while scrolling.
        settingList.setCacheColorHint(Color.parseColor("#00000000"));

        m_adapter = new MyListAdapter(this);
        settingList.setAdapter(m_adapter);

        // Each row position opens its own action: row 0 toggles the top bar, row 1 opens the alarm
        // choice, and any other position opens the icon popup.
        settingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == 0)
                    runTopBar();
                else if (position == 1)
                    runAlarmSetting();
                else
                    runNotiIconPopup();
            }
        });
    }

    /**
     * A fixed three-row adapter. Each row has its own layout and view type, so a recycled view
     * always matches its position. getView also keeps references to row widgets in activity
     * fields, which the action methods later update.
     */
    public class MyListAdapter extends BaseAdapter {
        Context maincon;
        LayoutInflater Inflater;

        public MyListAdapter(Context context) {
            maincon = context;
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count is fixed at three and must match the three layouts chosen in getView
            // and the count of view types.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are returned, because the click handler and getView work from the
            // position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 다른 종류의 View 가 몇개나 있는가.... 기본 한개
        @Override
        public int getViewTypeCount() {

            return 3;
        }

        // position 번째의 아이템의 View 타입을 int 로...
        @Override
        public int getItemViewType(int position) {

            // Since the view type equals the position, the list only hands back a recycled view
            // that was inflated for the same row, so the casts below always find the expected
            // widgets.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A new view is inflated only when none is recycled. A recycled view already has the
            // right layout for this row.
            if (convertView == null) {

                if (position == 0)
                    v = Inflater.inflate(R.layout.setting_item4, parent, false);
                else if (position == 1)
                    v = Inflater.inflate(R.layout.setting_item2, parent, false);
                else
                    v = Inflater.inflate(R.layout.setting_item5, parent, false);
            }

            // The row contents are refilled on every call, so notifyDataSetChanged redraws the top
            // bar check after runTopBar changes it.
            if (position == 0)
            {
                ((TextView) v.findViewById(R.id.textView1)).setText(getString(R.string.topbar));

                // PR.setCheck gets 0 when nEtc2Color is 10 and 1 in every other case, including
                // when no settings object exists yet.
                ImageView ci = (ImageView) v.findViewById(R.id.imageView1);
                mCheckImg = ci;
                // nEtc2Color == 10 marks the top bar notification as switched off
                if (mWidgetData == null)
                    PR.setCheck(ci, 1);
                else if (mWidgetData.nEtc2Color == 10)
                    PR.setCheck(ci, 0);
                else
                    PR.setCheck(ci, 1);
            }
            else if (position == 1)
            {
                TextView tv0 = (TextView) v.findViewById(R.id.textView1);
                TextView tv = (TextView) v.findViewById(R.id.textView2);
                tv.setTextColor(PR.theme_color);
                // Kept so runAlarmSetting can update this label after a choice without rebuilding
                // the list.
                mAlarmTv = tv;
                tv0.setText(getString(R.string.alarm));

                // The five labels are indexed by nBodyFlag, so the stored value must lie from 0 to
                // 4. For example, 2 shows aniver3.
                CharSequence[] items = {getString(R.string.aniver1), getString(R.string.aniver2), getString(R.string.aniver3), getString(R.string.aniver4), getString(R.string.aniver5)};
                if (mWidgetData == null)
                    tv.setText(items[0]);
                else
                    tv.setText(items[mWidgetData.nBodyFlag]);
            }
            else
            {
                mNotiImg = (ImageView) v.findViewById(R.id.imageView2);
                // Reads the stored icon id for the current child, with 0 as the second argument,
                // and turns it into a drawable through PR.getNotiIconRes.
                int nIconId = PR.dataMgr.getChildFlagData(PR.mCurBaby.nChildId, 0);
                mNotiImg.setImageResource(PR.getNotiIconRes(nIconId));
            }

            return v;
        }
    }

    /**
     * Stores the chosen icon id for the current child, shows the icon and then calls
     * PR.barAlarmUpdate with the data manager. It is only called from the icon popup's buttons.
     */
    public void setNotiIcon(int nId) {
        PR.dataMgr.setChildFlagData(PR.mCurBaby.nChildId, nId);
        // The preview is drawn from the value read back from the store, not from the argument, so
        // it shows what was actually stored.
        nId = PR.dataMgr.getChildFlagData(PR.mCurBaby.nChildId, nId);
        mNotiImg.setImageResource(PR.getNotiIconRes(nId));
        PR.barAlarmUpdate(BabySetting2Activity.this, PR.dataMgr);
    }

    /**
     * Opens an untitled popup built from the emotion layout, with 36 icon buttons. Tapping the
     * backLayer area closes it. Each button closes the popup and then passes its own fixed id to
     * setNotiIcon.
     */
    public void runNotiIconPopup() {
        MainActivity parentActivity = PR.mMainAct;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show, with no default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOwnerActivity(this);
        dialog.setContentView(R.layout.emotion);

        TextView tvTitleBar = (TextView) dialog.findViewById(R.id.textView1);
        // The title bar takes the theme colour so the popup matches the rest of the screen.
        tvTitleBar.setBackgroundColor(PR.theme_color);

        RelativeLayout rlClose = (RelativeLayout) dialog.findViewById(R.id.backLayer);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        // Buttons map to ids in layout order. The button2 view gives id 0, and each ButtonNN view
        // from Button01 to Button35 gives id NN, so Button10 sets icon 10.
        Button btn1 = (Button)dialog.findViewById(R.id.button2);
        Button btn2 = (Button)dialog.findViewById(R.id.Button01);
        Button btn3 = (Button)dialog.findViewById(R.id.Button02);
        Button btn4 = (Button)dialog.findViewById(R.id.Button03);
        Button btn5 = (Button)dialog.findViewById(R.id.Button04);
        Button btn6 = (Button)dialog.findViewById(R.id.Button05);
        Button btn7 = (Button)dialog.findViewById(R.id.Button06);
        Button btn8 = (Button)dialog.findViewById(R.id.Button07);
        Button btn9 = (Button)dialog.findViewById(R.id.Button08);
        Button btn10 = (Button)dialog.findViewById(R.id.Button09);
        Button btn11 = (Button)dialog.findViewById(R.id.Button10);
        Button btn12 = (Button)dialog.findViewById(R.id.Button11);
        Button btn13 = (Button)dialog.findViewById(R.id.Button12);
        Button btn14 = (Button)dialog.findViewById(R.id.Button13);
        Button btn15 = (Button)dialog.findViewById(R.id.Button14);
        Button btn16 = (Button)dialog.findViewById(R.id.Button15);
        Button btn17 = (Button)dialog.findViewById(R.id.Button16);
        Button btn18 = (Button)dialog.findViewById(R.id.Button17);
        Button btn19 = (Button)dialog.findViewById(R.id.Button18);
        Button btn20 = (Button)dialog.findViewById(R.id.Button19);
        Button btn21 = (Button)dialog.findViewById(R.id.Button20);
        Button btn22 = (Button)dialog.findViewById(R.id.Button21);
        Button btn23 = (Button)dialog.findViewById(R.id.Button22);
        Button btn24 = (Button)dialog.findViewById(R.id.Button23);
        Button btn25 = (Button)dialog.findViewById(R.id.Button24);
        Button btn26 = (Button)dialog.findViewById(R.id.Button25);
        Button btn27 = (Button)dialog.findViewById(R.id.Button26);
        Button btn28 = (Button)dialog.findViewById(R.id.Button27);
        Button btn29 = (Button)dialog.findViewById(R.id.Button28);
        Button btn30 = (Button)dialog.findViewById(R.id.Button29);
        Button btn31 = (Button)dialog.findViewById(R.id.Button30);
        Button btn32 = (Button)dialog.findViewById(R.id.Button31);
        Button btn33 = (Button)dialog.findViewById(R.id.Button32);
        Button btn34 = (Button)dialog.findViewById(R.id.Button33);
        Button btn35 = (Button)dialog.findViewById(R.id.Button34);
        Button btn36 = (Button)dialog.findViewById(R.id.Button35);

        // The popup is dismissed before the icon is applied, so the popup is gone before the
        // stored value is shown on row 2.
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(0);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(1);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(2);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(3);
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(4);
            }
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(5);
            }
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(6);
            }
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(7);
            }
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(8);
            }
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(9);
            }
        });

        btn11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(10);
            }
        });

        btn12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(11);
            }
        });

        btn13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(12);
            }
        });

        btn14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(13);
            }
        });

        btn15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(14);
            }
        });

        btn16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(15);
            }
        });

        btn17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(16);
            }
        });

        btn18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(17);
            }
        });

        btn19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(18);
            }
        });

        btn20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(19);
            }
        });

        btn21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(20);
            }
        });

        btn22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(21);
            }
        });

        btn23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(22);
            }
        });

        btn24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(23);
            }
        });

        btn25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(24);
            }
        });

        btn26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(25);
            }
        });

        btn27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(26);
            }
        });

        btn28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(27);
            }
        });

        btn29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(28);
            }
        });

        btn30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(29);
            }
        });

        btn31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(30);
            }
        });

        btn32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(31);
            }
        });

        btn33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(32);
            }
        });

        btn34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(33);
            }
        });

        btn35.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(34);
            }
        });

        btn36.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
                setNotiIcon(35);
            }
        });

        dialog.show();
    }

    /**
     * Switches the top bar setting between off (nEtc2Color 10) and on (1). The change is saved at
     * once, PR.barAlarm or PR.barAlarmOff is called with the main activity, and the list is
     * redrawn so row 0's check follows the new value.
     */
    public void runTopBar()
    {
        // Creates and stores a record if none exists. After onCreate this normally cannot happen,
        // but it lets the method run in any state.
        if (mWidgetData == null) {
            mWidgetData = new WidgetData(PR.mCurBaby.nChildId);
            PR.dataMgr.addWidgetSetting(mWidgetData);
        }

        // With 10 stored, the value becomes 1 and barAlarm runs for the current baby. Any other
        // value, such as 0 or 1, becomes 10 and barAlarmOff runs for the child id.
        if (mWidgetData.nEtc2Color == 10) {
            mWidgetData.nEtc2Color = 1;
            PR.dataMgr.modifyWidgetSetting(mWidgetData);
            PR.barAlarm(PR.mMainAct, PR.mCurBaby);
            
            // The adapter must be told about the change, or row 0 keeps showing the old check
            // state.
            m_adapter.notifyDataSetChanged();
        }
        else {
            mWidgetData.nEtc2Color = 10;
            PR.dataMgr.modifyWidgetSetting(mWidgetData);
            PR.barAlarmOff(PR.mMainAct, PR.mCurBaby.nChildId);

            m_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the five alarm choices as a single-choice list with the stored nBodyFlag preselected.
     * A tap stores the choice, updates row 1's label, saves the record at once and closes the
     * dialog. There is no separate OK button.
     */
    public void runAlarmSetting()
    {
        CharSequence[] items = {getString(R.string.aniver1), getString(R.string.aniver2), getString(R.string.aniver3), getString(R.string.aniver4),
                getString(R.string.aniver5)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // nBodyFlag is used directly as the checked index, so it must lie from 0 to 4 for a choice
        // to appear selected.
        builder.setSingleChoiceItems(items, mWidgetData.nBodyFlag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Each tap index from 0 to 4 is stored as the same value. An index outside that
                // range leaves the flag unchanged.
                if (item == 0)
                    mWidgetData.nBodyFlag = 0;
                else if (item == 1)
                    mWidgetData.nBodyFlag = 1;
                else if (item == 2)
                    mWidgetData.nBodyFlag = 2;
                else if (item == 3)
                    mWidgetData.nBodyFlag = 3;
                else if (item == 4)
                    mWidgetData.nBodyFlag = 4;

                // The label comes from the same array the dialog shows, so it always matches the
                // chosen entry. mAlarmTv was bound when row 1 was drawn.
                mAlarmTv.setText(items[item]);
                PR.dataMgr.modifyWidgetSetting(mWidgetData);

                // The dialog is closed right after the choice has been saved, so one tap both
                // selects and confirms.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
