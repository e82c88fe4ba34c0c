/*
 * Provides the screen for registering a new baby or editing the record held in PR.mAddBaby, with
 * every edit going into a working copy, creatingBaby, until OK is tapped. onCreate picks a layout
 * by language and copies the existing record when editing. It then wires handlers that toggle sex,
 * cycle blood type, pick the birth date, pick zodiac and constellation, and choose two photos
 * through the photo picker and a crop activity, whose result comes back to onActivityResult routed
 * by picType. The OK handler validates the name and saves through PR.dataMgr.modifyBaby or
 * addBaby. It then refreshes alarms and widgets, and gotoEnd updates the main activity and closes
 * the screen. setImsin and flipLayer collapse and restore rows as the pregnancy switch changes.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.DPIUtil;

/**
 * State shared between the click handlers, the picker callbacks and onActivityResult lives in
 * these fields rather than being passed around, so handlers always read the latest values of
 * creatingBaby, picType and the flags.
 */
public class BabyEditActivity extends AppCompatActivity {

    /**
     * The record being edited, taken from PR.mAddBaby in onCreate; null selects add mode, in which
     * nothing is copied and the sign row is hidden.
     */
    MyBabyData mData;
    /**
     * The language code is read once, when the activity is constructed. It is compared against
     * "ko", "ja", "zh" and "en" to pick layouts, label sizes, the widget refresh rule and whether
     * gotoEnd shows the celebration card.
     */
    Locale lo		= Locale.getDefault();
    String  languages	= lo.getLanguage();
    String  KOREAN  = "ko";
    /**
     * Working copy that every handler writes into. The cancel button and gotoEnd set it to null
     * after use; onActivityResult and the OK handler check for null before touching it.
     */
    MyBabyData creatingBaby = null;
    /**
     * True only when an existing record was passed in. It enables the zodiac and constellation
     * pickers and the sign row, and it selects modifyBaby over addBaby on save.
     */
    boolean isModifyData = false;

    /**
     * Holds the original birth date when editing, so the OK handler can compare year, month and
     * day against the edited date and decide whether widgets must be refreshed.
     */
    Calendar mTempCal = Calendar.getInstance();

    ImageView ivWidget	= null;
    EditText etName		= null;
    TextView tvBirth	= null;
    TextView tvBirthLabel	= null;
    TextView tvSex		= null;
    TextView tvABO		= null;
    TextView tvZodiac	= null;
    TextView tvConstellation = null;
    ImageView ivCheckSlideShow = null;
    HorizontalListView listView = null;
    Button btnOk = null;
    /**
     * Set only after a profile crop decodes successfully. In edit mode it makes the OK handler
     * write the three profile image files.
     */
    boolean mbWidgetImgChanged = false;
    boolean mbFirstBaby = false;
    RelativeLayout rlGender = null;
    RelativeLayout rlSign = null;
    public HorizontalListView mPicList = null;
    public HAdapter mAdapter = null;
    /**
     * Set to true right after addBaby; gotoEnd reads it to decide on the celebration card and to
     * select the newly added baby.
     */
    boolean mbNew = false;
    /**
     * Tells onActivityResult which crop just finished: 0 for the main picture shown in the list
     * cell, 1 for the profile picture shown in ivWidget. It is set just before the crop activity
     * starts.
     */
    public int picType = 0;
    /**
     * Set once the OK tap passes both validation checks, so any further taps return at once and
     * the record cannot be saved twice.
     */
    boolean mbOkLock = false;

    /**
     * True when a main image path is stored and longer than 3 characters: a five-character path
     * such as "a.png" passes, while null or "abc" fails. The list cell tap uses it to choose
     * between opening the picker and clearing the picture.
     */
    public boolean isMainImg() {
        return (creatingBaby.sMainImgPath != null && creatingBaby.sMainImgPath.length() > 3);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);
        mData = PR.mAddBaby;

        // With no baby list loaded, the list is read through a new BabyMCDataMgr, and then
        // PR.exitApp is called and onCreate returns before any layout is set.
        if(PR.babyList == null) {
            PR.dataMgr = new BabyMCDataMgr(this);
            PR.babyList = PR.dataMgr.getBabyData(true);
            PR.exitApp(this);
            return;
        }
        // At the PR.BABY_MAX limit only adding is refused; editing an existing record (mData
        // non-null) still continues.
        if(PR.babyList.size() >= PR.BABY_MAX) {
            if(mData == null) {
                finish();
                return;
            }
        }

        // PR.mAniPause stays true while this screen is open; both the cancel button and a
        // successful save set it back to false.
        PR.mAniPause = true;
        // Korean, Japanese and Chinese use add_activity; every other language uses
        // add_activity_en, which also carries the zero-day row.
        if(languages.equals(KOREAN) || languages.equals("ja") || languages.equals("zh")) {
            setContentView(R.layout.add_activity);
        } else {
            setContentView(R.layout.add_activity_en);
            // The zero-day switch is shown only when adding the first baby. It starts unchecked
            // when PR.getZeroDay returns 0 and checked for any other value. Each toggle writes 1
            // or 0 through PR.setZeroDay at once, independent of OK or cancel.
            if (PR.babyList.size() == 0 && mData == null) {
                int nBlockStart = PR.getZeroDay(PR.dataMgr);
                rlZero = (RelativeLayout) findViewById(R.id.rlZero);
                enZeroSwitch = (Switch) findViewById(R.id.switch2);
                if (nBlockStart == 0) {
                    enZeroSwitch.setChecked(false);
                } else {
                    enZeroSwitch.setChecked(true);
                }
                enZeroSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            PR.setZeroDay(PR.dataMgr, 1);
                        } else {
                            PR.setZeroDay(PR.dataMgr, 0);
                        }
                    }
                });
            } else {
                // In every other case the row is collapsed to height 0. enZeroSwitch is nulled so
                // the pregnancy toggle in setImsin leaves rlZero alone.
                rlZero = (RelativeLayout) findViewById(R.id.rlZero);
                enZeroSwitch = (Switch) findViewById(R.id.switch2);
                ViewGroup.LayoutParams params = rlZero.getLayoutParams();
                params.height = 0;
                rlZero.setLayoutParams(params);
                enZeroSwitch = null;
            }
        }
        PR.setNavigationBarColor(this);
        // Both photo launchers must be registered here, during onCreate, because ActivityResult
        // launchers have to be registered before the activity reaches the started state.
        createPhotoActivityResult();
        createMainPhotoActivityResult();
        // Starts from a fresh MyBabyData; in edit mode its fields are overwritten from mData
        // below, and in add mode its defaults drive the initial sex, blood type and birth date
        // shown.
        creatingBaby = new MyBabyData();
        initRes();

        mAdapter = new HAdapter(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int pos, long l) {

                // Tapping the single cell opens the picker when no main image path is stored.
                // Otherwise it clears both the path and the bitmap and redraws the cell, so a
                // second tap on an existing picture removes it.
                if(isMainImg() == false) {
                    pickMainMedia.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                } else {
                    creatingBaby.sMainImgPath = null;
                    creatingBaby.bmMainPicture = null;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        isModifyData = false;
        // The cancel button drops the working copy and its profile bitmap and finishes without
        // saving anything.
        Button bt01 = (Button)findViewById (R.id.Button01);
        bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(creatingBaby != null) {
                    creatingBaby.bmPicture = null;
                    creatingBaby = null;
                }
                PR.mAniPause = false;
                finish();
            }
        });

        if(mData != null) {
            creatingBaby.bmPicture = null;
            isModifyData = true;

            // The date is copied field by field, so mTempCal and creatingBaby.dBirthDate stay
            // separate Calendar objects from mData.dBirthDate; later edits change only the working
            // copy.
            mTempCal.set(Calendar.YEAR, mData.dBirthDate.get(Calendar.YEAR));
            mTempCal.set(Calendar.MONTH, mData.dBirthDate.get(Calendar.MONTH));
            mTempCal.set(Calendar.DAY_OF_MONTH, mData.dBirthDate.get(Calendar.DAY_OF_MONTH));

            creatingBaby.dBirthDate.set(Calendar.YEAR, mData.dBirthDate.get(Calendar.YEAR));
            creatingBaby.dBirthDate.set(Calendar.MONTH, mData.dBirthDate.get(Calendar.MONTH));
            creatingBaby.dBirthDate.set(Calendar.DAY_OF_MONTH, mData.dBirthDate.get(Calendar.DAY_OF_MONTH));
            // copyValueOf makes new String objects for the path and name; a null path or name is
            // left at the working copy's default.
            if (mData.sImgPath != null)
                creatingBaby.sImgPath = String.copyValueOf(mData.sImgPath.toCharArray());
            if(mData.sName != null)
                creatingBaby.sName = String.copyValueOf(mData.sName.toCharArray());
            creatingBaby.nChildId = mData.nChildId;
            creatingBaby.nZodiacSign = mData.nZodiacSign;;
            creatingBaby.nConstellation = mData.nConstellation;;
            creatingBaby.nSex = mData.nSex;
            // The original sex is kept so that in Japanese a sex change alone still triggers a
            // widget refresh on save.
            oldSex = mData.nSex;
            creatingBaby.nABO = mData.nABO;
            creatingBaby.isPregnancy = mData.isPregnancy;
            creatingBaby.sMainImgPath = mData.sMainImgPath;
            // The main picture bitmap is loaded from the stored path, so the list cell can show it
            // once the adapter is attached below.
            creatingBaby.bmMainPicture = PR.getMainBitmap(this, mData.sMainImgPath);

            TextView tvTitle = (TextView)findViewById(R.id.textView1);
            tvTitle.setText(R.string.baby_modify);

            // Apply data to UI.
            tvZodiac.setText(BabyMCCalculator.getZodiacStringId(creatingBaby.nZodiacSign));
            tvConstellation.setText(BabyMCCalculator.getConstellationStringId(creatingBaby.nConstellation));

        } else {
            // In add mode the sign row is collapsed to height 0, because zodiac and constellation
            // are derived from the birth date at save time instead of being chosen.
            RelativeLayout rl = (RelativeLayout)findViewById(R.id.relativeLayout2);
            ViewGroup.LayoutParams params = rl.getLayoutParams();
            params.height = 0;
            rl.setLayoutParams(params);
        }

        // The adapter is attached only after the edit-mode copy, so its first getView already sees
        // bmMainPicture.
        listView.setAdapter(mAdapter);

        // nSex 0 displays as man and any other value as woman; each tap switches between 0 and 1.
        if(creatingBaby.nSex == 0)
            tvSex.setText(getString(R.string.man));
        else
            tvSex.setText(getString(R.string.woman));
        tvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(creatingBaby.nSex == 0) {
                    tvSex.setText(getString(R.string.woman));
                    creatingBaby.nSex = 1;
                } else {
                    tvSex.setText(getString(R.string.man));
                    creatingBaby.nSex = 0;
                }
            }
        });

        // Taps cycle blood type 1 A, 2 B, 3 O, 4 AB and back to 1. A value outside 1 to 4 is
        // neither displayed by the block below nor changed by a tap.
        tvABO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(creatingBaby.nABO == 1) {
                    tvABO.setText("B");
                    creatingBaby.nABO = 2;
                } else if(creatingBaby.nABO == 2) {
                    tvABO.setText("O");
                    creatingBaby.nABO = 3;
                } else if(creatingBaby.nABO == 3) {
                    tvABO.setText("AB");
                    creatingBaby.nABO = 4;
                } else if(creatingBaby.nABO == 4) {
                    tvABO.setText("A");
                    creatingBaby.nABO = 1;
                }
            }
        });
        if(creatingBaby.nABO == 1)
            tvABO.setText("A");
        else if(creatingBaby.nABO == 2)
            tvABO.setText("B");
        else if(creatingBaby.nABO == 3)
            tvABO.setText("O");
        else if(creatingBaby.nABO == 4)
            tvABO.setText("AB");

        // Zodiac and constellation become selectable only when editing an existing record.
        if(isModifyData) {
            tvZodiac.setInputType(InputType.TYPE_NULL);
            tvZodiac.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Twelve entries, ids 0 to 11, so the dialog position equals the stored
                    // nZodiacSign directly.
                    CharSequence[] cs = {
                            getString(BabyMCCalculator.getZodiacStringId(0)),
                            getString(BabyMCCalculator.getZodiacStringId(1)),
                            getString(BabyMCCalculator.getZodiacStringId(2)),
                            getString(BabyMCCalculator.getZodiacStringId(3)),
                            getString(BabyMCCalculator.getZodiacStringId(4)),
                            getString(BabyMCCalculator.getZodiacStringId(5)),
                            getString(BabyMCCalculator.getZodiacStringId(6)),
                            getString(BabyMCCalculator.getZodiacStringId(7)),
                            getString(BabyMCCalculator.getZodiacStringId(8)),
                            getString(BabyMCCalculator.getZodiacStringId(9)),
                            getString(BabyMCCalculator.getZodiacStringId(10)),
                            getString(BabyMCCalculator.getZodiacStringId(11)),
                    };

                    int selectedPos = creatingBaby.nZodiacSign;
                    // -1 means not set yet, so the preselection is computed from the birth date.
                    // Calendar.MONTH is 0-based, hence the +1: a March birth date is passed as
                    // month 3.
                    if(selectedPos == -1) {
                        selectedPos = BabyMCCalculator.getZodiac(
                                creatingBaby.dBirthDate.get(Calendar.YEAR),
                                creatingBaby.dBirthDate.get(Calendar.MONTH) + 1,
                                creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                    }
                    final AlertDialog.Builder ab = new AlertDialog.Builder(BabyEditActivity.this);
                    ab.setSingleChoiceItems(cs, selectedPos, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            creatingBaby.nZodiacSign = whichButton;
                            tvZodiac.setText(BabyMCCalculator.getZodiacStringId(creatingBaby.nZodiacSign));
                            dialog.cancel();
                        }
                    });
                    AlertDialog ad = ab.create();
                    ad.show();
                }
            });

            tvConstellation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This list has no entry for constellation id 11. Positions 0 to 10 map to ids
                    // 0 to 10, and position 11 maps to id 12, so a stored 12 is shifted to row 11
                    // here and row 11 is stored back as 12.
                    CharSequence[] cs = {
                            getString(BabyMCCalculator.getConstellationStringId(0)),
                            getString(BabyMCCalculator.getConstellationStringId(1)),
                            getString(BabyMCCalculator.getConstellationStringId(2)),
                            getString(BabyMCCalculator.getConstellationStringId(3)),
                            getString(BabyMCCalculator.getConstellationStringId(4)),
                            getString(BabyMCCalculator.getConstellationStringId(5)),
                            getString(BabyMCCalculator.getConstellationStringId(6)),
                            getString(BabyMCCalculator.getConstellationStringId(7)),
                            getString(BabyMCCalculator.getConstellationStringId(8)),
                            getString(BabyMCCalculator.getConstellationStringId(9)),
                            getString(BabyMCCalculator.getConstellationStringId(10)),
                            getString(BabyMCCalculator.getConstellationStringId(12)),
                    };

                    // Both branches apply the same 12 to 11 shift so that the preselected row
                    // matches the list above.
                    int selectedPos = creatingBaby.nConstellation;
                    if(selectedPos == -1) {
                        selectedPos = BabyMCCalculator.getConstellation(
                                creatingBaby.dBirthDate.get(Calendar.YEAR),
                                creatingBaby.dBirthDate.get(Calendar.MONTH) + 1,
                                creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));

                        if(selectedPos == 12)
                            selectedPos = 11;
                    } else {
                        selectedPos = creatingBaby.nConstellation;
                        if(selectedPos == 12)
                            selectedPos = 11;
                    }
                    final AlertDialog.Builder ab = new AlertDialog.Builder(BabyEditActivity.this);
                    ab.setSingleChoiceItems(cs, selectedPos, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            creatingBaby.nConstellation = whichButton;
                            if(whichButton == 11)
                                creatingBaby.nConstellation = 12;
                            tvConstellation.setText(BabyMCCalculator.getConstellationStringId(creatingBaby.nConstellation));
                            dialog.cancel();
                        }
                    });
                    AlertDialog ad = ab.create();
                    ad.show();
                }
            });
        }


        // The round profile image opens the photo picker whose crop is square, unlike the 3:2 crop
        // for the list cell.
        ivWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }
        });

        // The spinner dialog starts at the current birth date with a 0-based month and limits
        // choices to between January 1 of 1900 and of 2200. The choice arrives in
        // m_DateHoloListener.
        tvBirth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(BabyEditActivity.this)
                        .callback(m_DateHoloListener)
                        .spinnerTheme(R.style.NumberPickerStyle)
                        .defaultDate(creatingBaby.dBirthDate.get(Calendar.YEAR),
                                creatingBaby.dBirthDate.get(Calendar.MONTH),
                                creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH))
                        .maxDate(2200, 0, 1)
                        .minDate(1900, 0, 1);
                com.tsongkha.spinnerdatepicker.DatePickerDialog dialogForTablets = builder.build();
                dialogForTablets.show();
            }
        });


        // In edit mode the name field and the rounded profile preview are filled from the copied
        // name and mData's bitmap.
        if(mData != null) {
            etName.setText(creatingBaby.sName);
            if (mData.bmPicture != null)
                ivWidget.setImageBitmap(BabyMCBitmap.getRoundedProfile(this, mData.bmPicture));
        }

        tvBirth.setText(PR.getDisplayYMDY(this, creatingBaby.dBirthDate, false));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a save has started, further taps are ignored.
                if(mbOkLock)
                    return;
                String sName = etName.getText().toString();
                // An empty name is rejected before the lock is set, so the user can correct it and
                // tap OK again.
                if(sName.length() == 0) {
                    Toast.makeText(BabyEditActivity.this, R.string.Please_enter_name, Toast.LENGTH_SHORT).show();
                    return;
                }

                if(creatingBaby == null) {
                    Toast.makeText(BabyEditActivity.this, "Input Error", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                creatingBaby.sName = sName;
                mbOkLock = true;
                mbNew = false;

                if(isModifyData) {
                    // Image files are written only when a new profile crop was made. For nChildId
                    // 7 the names are mybaby_7.png, mybaby_7w.png and mybaby_7c.png, and sImgPath
                    // is set to the first.
                    if(mbWidgetImgChanged && creatingBaby.bmPicture != null) {
                        String sImgPath = "mybaby_"+ creatingBaby.nChildId +".png";
                        creatingBaby.sImgPath = sImgPath;
                        BabyMCBitmap.copyProfileFileToPeakage(BabyEditActivity.this, creatingBaby.bmPicture, sImgPath);
                        BabyMCBitmap.widgetFile(BabyEditActivity.this, creatingBaby.bmPicture, "mybaby_"+ creatingBaby.nChildId +"w.png");
                        BabyMCBitmap.getRoundedCornerBitmap(BabyEditActivity.this, creatingBaby.bmPicture, "mybaby_"+ creatingBaby.nChildId +"c.png");
                    }
                    // Finds the list index whose nChildId matches the working copy; if no entry
                    // matches, nPos stays 0.
                    int nPos = 0;
                    int size = PR.babyList.size();
                    for(int i = 0; i < size; i++) {
                        MyBabyData baby = PR.babyList.get(i);
                        if(baby.nChildId == creatingBaby.nChildId) {
                            nPos = i;
                            break;
                        }
                    }
                    // The widget refresh flag follows the birth date. In Japanese a sex change
                    // also forces it. Trace: Japanese, sex changed, date unchanged gives true; any
                    // other language with the same edits gives false.
                    boolean bRefreshWidget = true;
                    boolean birthChanged = creatingBaby.dBirthDate.get(Calendar.YEAR) != mTempCal.get(Calendar.YEAR)
                            || creatingBaby.dBirthDate.get(Calendar.MONTH) != mTempCal.get(Calendar.MONTH)
                            || creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH) != mTempCal.get(Calendar.DAY_OF_MONTH);
                    if(languages.equals("ja")) {
                        if(oldSex == creatingBaby.nSex)
                            bRefreshWidget = birthChanged;
                    } else {
                        bRefreshWidget = birthChanged;
                    }

                    PR.dataMgr.modifyBaby(PR.babyList, nPos, creatingBaby, bRefreshWidget);
                    Toast.makeText(BabyEditActivity.this, getString(R.string.baby_has_been_modified), Toast.LENGTH_SHORT).show();
                } else {
                    // A new record with zodiac or constellation still at -1 gets both derived from
                    // the birth date, with the month shifted to 1-based.
                    if(creatingBaby.nZodiacSign == -1) {
                        creatingBaby.nZodiacSign = BabyMCCalculator.getZodiac(
                                creatingBaby.dBirthDate.get(Calendar.YEAR),
                                creatingBaby.dBirthDate.get(Calendar.MONTH) + 1,
                                creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                    }
                    if(creatingBaby.nConstellation == -1) {
                        creatingBaby.nConstellation = BabyMCCalculator.getConstellation(
                                creatingBaby.dBirthDate.get(Calendar.YEAR),
                                creatingBaby.dBirthDate.get(Calendar.MONTH) + 1,
                                creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                    }

                    PR.dataMgr.addBaby(PR.babyList, creatingBaby);
                    // A list size of 1 after adding means this was the first baby, which gets the
                    // longer toast.
                    if(PR.babyList.size() == 1) {
                        Toast.makeText(BabyEditActivity.this, getString(R.string.registered_baby_more), Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(BabyEditActivity.this, getString(R.string.baby_has_been_registered), Toast.LENGTH_SHORT).show();
                    mbNew = true;
                }

                // Alarms and widgets are refreshed after both adding and editing.
                PR.startAlarm(BabyEditActivity.this, PR.dataMgr);
                PR.updateWidget(BabyEditActivity.this);
                PR.mAniPause = false;

                // gotoEnd dereferences PR.mMainAct, so with no main activity present the app is
                // exited instead.
                if(PR.mMainAct == null) {
                    PR.exitApp(BabyEditActivity.this);
                } else {
                    gotoEnd();
                }
            }
        });

        setImsin();
    }

    /**
     * Only after a save: optionally opens the birthday card, then refreshes the main activity's
     * side menu, pager and anniversaries, and finishes. It reads creatingBaby before releasing it
     * and needs PR.mMainAct to be non-null.
     */
    public void gotoEnd() {
        int curYear = 0;
        int curMonth = 0;
        int curDate = 0;

        int bYear = 0;
        int bMonth = 0;
        int bDate = 0;

        // The celebration check and the release of the working copy happen only for Korean,
        // Japanese, Chinese and English.
        if (languages.equals(KOREAN) || languages.equals("ja") || languages.equals("zh") || languages.equals("en")) {
            Calendar todayCal = Calendar.getInstance();
            curYear = todayCal.get(Calendar.YEAR);
            curMonth = todayCal.get(Calendar.MONTH);
            curDate = todayCal.get(Calendar.DAY_OF_MONTH);

            bYear = creatingBaby.dBirthDate.get(Calendar.YEAR);
            bMonth = creatingBaby.dBirthDate.get(Calendar.MONTH);
            bDate = creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH);


            // The card appears only for a newly added baby whose birth year, month and day all
            // equal today's, with nAge -1 and nMonth 0 passed through PR.mCelebrationData.
            if (mbNew == true && curYear == bYear && curMonth == bMonth && curDate == bDate) {
                CelebrationData data = new CelebrationData();
                data.nAge = -1;
                data.nMonth = 0;
                data.sName = creatingBaby.sName;
                PR.mCelebrationData = data;

                Intent intent = new Intent(this, CardActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            // The working copy is released after the date check because that check still reads its
            // birth date.
            if (creatingBaby != null) {
                creatingBaby.bmPicture = null;
                creatingBaby = null;
            }
        }

        if (mbNew == true) {
            // After adding, the current baby becomes the last element of PR.babyList, and the
            // bottom bar state is reset as well.
            PR.mCurBaby = PR.babyList.get(PR.babyList.size() - 1);
            PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
            PR.mMainAct.sideMenu.resetUI();
            PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
            PR.mMainAct.setBottomState();
        } else {
            PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
            PR.mMainAct.sideMenu.resetUI();
            PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
        }

        finish();
    }

    /**
     * true collapses the gender row, and the sign row when editing, to height 0. false restores
     * gender to 50dp and sign to 80dp for the Korean, Japanese and Chinese layout, or 40dp for the
     * other layout.
     */
    public void flipLayer(boolean bImsin) {
        if(bImsin) {
            ViewGroup.LayoutParams params = rlGender.getLayoutParams();
            params.height = 0;
            rlGender.setLayoutParams(params);

            if(isModifyData) {
                params = rlSign.getLayoutParams();
                params.height = 0;
                rlSign.setLayoutParams(params);
            }
        } else {
            if(languages.equals(KOREAN) || languages.equals("ja") || languages.equals("zh")) {
                ViewGroup.LayoutParams params = rlGender.getLayoutParams();
                params.height = DPIUtil.getInstance().dp2px(50.0f);
                rlGender.setLayoutParams(params);

                if(isModifyData) {
                    params = rlSign.getLayoutParams();
                    params.height = DPIUtil.getInstance().dp2px(80.0f);
                    rlSign.setLayoutParams(params);
                }
            } else {
                ViewGroup.LayoutParams params = rlGender.getLayoutParams();
                params.height = DPIUtil.getInstance().dp2px(50.0f);
                rlGender.setLayoutParams(params);

                if(isModifyData) {
                    params = rlSign.getLayoutParams();
                    params.height = DPIUtil.getInstance().dp2px(40.0f);
                    rlSign.setLayoutParams(params);
                }
            }
        }
    }
    /**
     * Original nSex of the edited record, set in onCreate and compared in the Japanese refresh
     * rule.
     */
    int oldSex  = 0;
    Switch imsinSwitch = null;
    RelativeLayout rlZero = null;
    Switch enZeroSwitch = null;
    /**
     * The initial state is set before the listener is attached, so the startup setChecked does not
     * reset the birth date. A pregnancy flag of 1 or a future birth date starts in pregnancy mode
     * with the due-date label.
     */
    public void setImsin() {
        if(creatingBaby.isPregnancy == 1 || PR.isFuture(creatingBaby.dBirthDate)) {
            imsinSwitch.setChecked(true);
            tvBirthLabel.setText(getString(R.string.chulsan_date));
            // Only English shrinks the label to 12dip in pregnancy mode and restores 14dip
            // otherwise.
            if(languages.equals("en")) {
                tvBirthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
            flipLayer(true);
        } else {
            imsinSwitch.setChecked(false);
            tvBirthLabel.setText(getString(R.string.birthday));
            if(languages.equals("en")) {
                tvBirthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            flipLayer(false);
        }

        // Each user toggle resets the birth date. Checked sets one month from now, with a 31st
        // rolling back to the next month's last day, sets isPregnancy to 1 and hides the zero-day
        // row and picture list. Unchecked sets today, sets isPregnancy to 0 and restores them to
        // 52dp and 50dp.
        imsinSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Calendar cal = Calendar.getInstance();
                if(isChecked) {
                    cal.add(Calendar.MONTH, 1);
                    tvBirthLabel.setText(getString(R.string.chulsan_date));
                    if(languages.equals("en")) {
                        tvBirthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    }
                    flipLayer(true);
                    creatingBaby.isPregnancy = 1;
                    if(enZeroSwitch != null) {
                        ViewGroup.LayoutParams params = rlZero.getLayoutParams();
                        params.height = 0;
                        rlZero.setLayoutParams(params);
                    }
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    params.height = 0;
                    listView.setLayoutParams(params);
                } else {
                    tvBirthLabel.setText(getString(R.string.birthday));
                    if(languages.equals("en")) {
                        tvBirthLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                    flipLayer(false);
                    creatingBaby.isPregnancy = 0;
                    if(enZeroSwitch != null) {
                        ViewGroup.LayoutParams params = rlZero.getLayoutParams();
                        params.height = DPIUtil.getInstance().dp2px(52.0f);
                        rlZero.setLayoutParams(params);
                    }
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    params.height = DPIUtil.getInstance().dp2px(50.0f);
                    listView.setLayoutParams(params);
                }
                // The whole Calendar object is replaced rather than its fields set, so the date
                // shown and the date saved come from this new instance.
                creatingBaby.dBirthDate = cal;
                tvBirth.setText(PR.getDisplayYMDY(BabyEditActivity.this, creatingBaby.dBirthDate, false));
            }
        });
    }

    /**
     * Binds the widgets from whichever layout onCreate inflated, so it must run after
     * setContentView. rlSign is the same relativeLayout2 row that add mode collapses.
     */
    private void initRes() {
        rlGender = (RelativeLayout) findViewById(R.id.gen1);
        rlSign = (RelativeLayout) findViewById(R.id.relativeLayout2);

        tvBirthLabel = (TextView) findViewById(R.id.TextView01);
        imsinSwitch = (Switch) findViewById(R.id.switch1);
        ivWidget = (ImageView) findViewById(R.id.imageView1);
        etName = (EditText) findViewById(R.id.editText1);
        tvBirth = (TextView) findViewById(R.id.textView4);
        tvSex = (TextView) findViewById(R.id.textView7);
        tvABO = (TextView) findViewById(R.id.TextView06);
        tvZodiac = (TextView) findViewById(R.id.textView10);
        tvConstellation = (TextView) findViewById(R.id.TextView10);
        ivCheckSlideShow = (ImageView) findViewById(R.id.imageView2);
        listView = (HorizontalListView) findViewById(R.id.listview);
        btnOk = (Button) findViewById(R.id.button1);

        TextView tv = (TextView)findViewById(R.id.textView1);
        PR.setTopLayerColor(tv);
    }

    public void setWidgetImgChanged(boolean bChanged) {
        mbWidgetImgChanged = bChanged;
    }

    /**
     * Registers the picker for the list-cell picture; a chosen image goes to a fixed 3:2 crop and
     * no choice is only logged.
     */
    public void createMainPhotoActivityResult() {
        // Registers a photo picker activity launcher in single-select mode.
        pickMainMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    // Callback is invoked after the user selects a media item or closes the
                    // photo picker.
                    if (uri != null) {
                        Log.d("PhotoPicker", "Selected URI: " + uri);
                        if(uri == null) {
                            if(languages.equals(KOREAN))
                                Toast.makeText(BabyEditActivity.this, "이미지를 추가할수 없습니다.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(BabyEditActivity.this, "Invalid image", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // picType must be set before the crop starts, because onActivityResult
                        // routes on it when the crop returns.
                        picType = 0;
                        // Inside the lambda, this is the activity, so the crop result comes back
                        // through onActivityResult with
                        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).
                                setAspectRatio(3, 2).setFixAspectRatio(true).start(this);
                    } else {
                        Log.d("PhotoPicker", "No media selected");
                    }
                });
    }

    /**
     * Registers the picker for the profile picture, using the same flow with picType 1 and a fixed
     * 1:1 crop.
     */
    public void createPhotoActivityResult() {
        // Registers a photo picker activity launcher in single-select mode.
        pickMedia =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                        uri -> {
                            // Callback is invoked after the user selects a media item or closes the
                            // photo picker.
                            if (uri != null) {
                                Log.d("PhotoPicker", "Selected URI: " + uri);
                                if(uri == null) {
                                    if(languages.equals(KOREAN))
                                        Toast.makeText(BabyEditActivity.this, "이미지를 추가할수 없습니다.", Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(BabyEditActivity.this, "Invalid image", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                picType = 1;
                                CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).
                                        setAspectRatio(1, 1).setFixAspectRatio(true).start(this);
                            } else {
                                Log.d("PhotoPicker", "No media selected");
                            }
                        });
    }
    /**
     * Both launchers are assigned in onCreate before any click handler can launch them.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = null;
    ActivityResultLauncher<PickVisualMediaRequest> pickMainMedia = null;

    /**
     * Handles only the crop request code. picType 0 decodes the cropped file into bmMainPicture
     * and redraws the cell; sMainImgPath is left untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (resultUri != null) {
                    if(picType == 0) {
                        if (creatingBaby == null)
                            return;
                        Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
                        if (bitmap != null) {
                            creatingBaby.bmMainPicture = bitmap;
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // For the profile picture, the new bitmap replaces bmPicture. Only when
                        // decoding succeeds is a file at the old sImgPath deleted, the rounded
                        // preview updated, the change flag set and the previous bitmap recycled
                        // after the preview has switched.
                        if (creatingBaby == null)
                            return;
                        Bitmap old = creatingBaby.bmPicture;
                        creatingBaby.bmPicture = BitmapFactory.decodeFile(resultUri.getPath());
                        if (creatingBaby.bmPicture != null) {
                            if (creatingBaby.sImgPath != null && creatingBaby.sImgPath.length() > 3) {
                                File file = new File(creatingBaby.sImgPath);
                                if (file.exists())
                                    file.delete();
                            }
                            ivWidget.setImageBitmap(BabyMCBitmap.getRoundedProfile(this, creatingBaby.bmPicture));
                            setWidgetImgChanged(true);
                            if(old != null)
                                old.recycle();
                        }
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error only shows a toast; the previous pictures stay as they were.
                result.getError();
                Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Framework DatePicker callback. It writes the 0-based month straight into the Calendar, and
     * in edit mode it recomputes zodiac and constellation with the month shifted to 1-based.
     */
    DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int mon, int day)
        {
            if(creatingBaby != null) {
                creatingBaby.dBirthDate.set(Calendar.YEAR, year);
                creatingBaby.dBirthDate.set(Calendar.MONTH, mon);
                creatingBaby.dBirthDate.set(Calendar.DAY_OF_MONTH, day);
                tvBirth.setText(PR.getDisplayYMDY(BabyEditActivity.this, creatingBaby.dBirthDate, false));
                if(isModifyData) {
                    creatingBaby.nZodiacSign = BabyMCCalculator.getZodiac(
                            creatingBaby.dBirthDate.get(Calendar.YEAR),
                            creatingBaby.dBirthDate.get(Calendar.MONTH)+1,
                            creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                    creatingBaby.nConstellation = BabyMCCalculator.getConstellation(
                            creatingBaby.dBirthDate.get(Calendar.YEAR),
                            creatingBaby.dBirthDate.get(Calendar.MONTH)+1,
                            creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                    tvZodiac.setText(BabyMCCalculator.getZodiacStringId(creatingBaby.nZodiacSign));
                    tvConstellation.setText(BabyMCCalculator.getConstellationStringId(creatingBaby.nConstellation));
                }
            }
        }
    };
    /**
     * Receives the spinner dialog's choice. Year, month and day are set separately on the existing
     * Calendar, and in edit mode zodiac and constellation are recomputed, replacing any earlier
     * manual pick.
     */
    com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener m_DateHoloListener = new com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int mon, int day) {
            if(creatingBaby != null) {
                creatingBaby.dBirthDate.set(Calendar.YEAR, year);
                creatingBaby.dBirthDate.set(Calendar.MONTH, mon);
                creatingBaby.dBirthDate.set(Calendar.DAY_OF_MONTH, day);
                tvBirth.setText(PR.getDisplayYMDY(BabyEditActivity.this, creatingBaby.dBirthDate, false));
            }
            if(isModifyData) {
                creatingBaby.nZodiacSign = BabyMCCalculator.getZodiac(
                        creatingBaby.dBirthDate.get(Calendar.YEAR),
                        creatingBaby.dBirthDate.get(Calendar.MONTH)+1,
                        creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                creatingBaby.nConstellation = BabyMCCalculator.getConstellation(
                        creatingBaby.dBirthDate.get(Calendar.YEAR),
                        creatingBaby.dBirthDate.get(Calendar.MONTH)+1,
                        creatingBaby.dBirthDate.get(Calendar.DAY_OF_MONTH));
                tvZodiac.setText(BabyMCCalculator.getZodiacStringId(creatingBaby.nZodiacSign));
                tvConstellation.setText(BabyMCCalculator.getConstellationStringId(creatingBaby.nConstellation));
            }
        }
    };

    /**
     * Adapter that drives the single picture cell; it reads creatingBaby.bmMainPicture at draw
     * time, so calling notifyDataSetChanged is enough to show a new or cleared picture.
     */
    public class HAdapter extends BaseAdapter {
        LayoutInflater Inflater;
        Context maincon;

        public HAdapter(Context c){
            maincon = c;
            Inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Exactly one cell is ever shown, and the position argument is ignored by the other
         * methods.
         */
        public int getCount() {
            return 1;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh view is inflated on every call instead of reusing the passed view. The
            // second image is visible only when a main picture exists; otherwise the camera icon
            // is shown.
            View iv = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.viewitem, null);
            ImageView ivPic = (ImageView)iv.findViewById(R.id.image);
            ImageView ivBit = (ImageView)iv.findViewById(R.id.imageView1);
            if(creatingBaby.bmMainPicture != null) {
                ivBit.setVisibility(View.VISIBLE);
                ivPic.setImageBitmap(creatingBaby.bmMainPicture);
            } else {
                ivBit.setVisibility(View.INVISIBLE);
                ivPic.setImageResource(R.drawable.camera_icon);
            }
            return iv;
        }

    }
}
