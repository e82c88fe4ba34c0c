/*
 * Bundles references to a set of views (baby details, growth bars, percent circle, month labels
 * and a list) with a little display state such as the chosen picture, main bitmap and list
 * adapter. The class has no methods, so other code fills and reads these fields directly.
 */
package princ.care.bwidget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

class MainPagerData {
    RelativeLayout burLayout;
    ImageView imgBur;
    RelativeLayout perLayout;
    ImageView imgPer1;
    ImageView imgPer2;
    ImageView imgPer3;

    TextView tvPerDate;
    TextView tvPerInfo;

    TextView tvPercent;
    ImageView imgcircle;

    TextView tvTempTallColor;
    TextView tvTempWeightColor;
    TextView tvTempBMIColor;

    RelativeLayout gNotoLayer;
    ImageView ivGNoteQBtn;
    CardView tvGNoteTallBar;
    TextView tvGNoteTallInfo;
    TextView tvGNoteTallPer;
    CardView tvGNoteWeightBar;
    TextView tvGNoteWeightInfo;
    TextView tvGNoteWeightPer;
    CardView tvGNoteBMIBar;
    TextView tvGNoteBMIInfo;
    TextView tvGNoteBMIPer;

    RelativeLayout rlBaby;
    RelativeLayout rlAdd;
    ImageView addBtn;
    ImageView ivAdd;
    ImageView ivMain;
    ImageView ivMain2;
    ImageView ivPreg;
    ScrollView sv;

    TextView tvName;
    TextView tvBirth;
    TextView tvDayName;
    ImageView ivSex;
    TextView tvABO;

    int nMonth;
    /**
     * Three slots, all null until code that uses this holder assigns them.
     */
    TextView[] tvMonth = { null, null, null };
    ListView listview;
    BabyinfoFragment.MyListAdapter adapter = null;

    int mPic = 1;
    Bitmap bmMain = null;

    private int curMainIdx = -1;
    View view = null;

}
