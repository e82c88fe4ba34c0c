/*
 * Shows a dialog that lists each baby in PR.babyList. Tapping a row makes that baby the current
 * one, and swiping a row reveals edit, share, bookmark and delete buttons. The constructor builds
 * the dialog and shows it at once. MyAdapter builds each row from the shared PR state and wires
 * its buttons, and setMiddleString fills the age or pregnancy line. priviousSwipe remembers the
 * row swiped open so that only one row stays open. The bookmark star is tracked by list position
 * in mBookmarkChildIdx and mirrored in the stored flag FLAG_BOOKMARK_CHILD_IDX. runShare builds a
 * localized text about one baby and hands it to the system share chooser.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;

import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.DPIUtil;
import princ.care.bwidget.PRUtil.FileDateUtil;

/**
 * The constructor both builds and shows the dialog, so creating an instance is enough to display
 * the list.
 */
public class BabyListPopup {
    /**
     * Stays null when the constructor returns early because the activity is missing or finishing.
     */
    Dialog m_dialog;
    Activity mAct;
    ListView listView = null;
    public MyAdapter m_adapter = null;
    /**
     * The row whose swipe most recently started opening; it is cleared when that row starts
     * closing, and it is closed when another row opens or any row is tapped.
     */
    SwipeLayout priviousSwipe = null;
    /**
     * Set in onStartOpen and compared only there, against priviousSwipe.
     */
    SwipeLayout openSwipe = null;

    Locale locale = Locale.getDefault();
    /**
     * Read once when the popup is created; runShare branches on this value, while setMiddleString
     * reads the locale again on each call.
     */
    String languages = locale.getLanguage(); // Determine language
    /**
     * Language code compared against languages in runShare.
     */
    String KOREAN = "ko";
    /**
     * List position of the bookmarked baby, or -1 for none; loaded from the stored flag and
     * written back each time a star is toggled.
     */
    int mBookmarkChildIdx = -1;

    BabyListPopup(Activity context) {
        mAct = context;

        // On an early return no dialog, adapter or listener exists, so m_dialog, listView and
        // m_adapter all remain null.
        if (mAct == null || mAct.isFinishing()) return;

        m_dialog = new Dialog(mAct);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color value of 0 is fully transparent, so only the layout's own background is drawn.
        m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        m_dialog.setOwnerActivity(mAct);
        m_dialog.setContentView(R.layout.activity_baby_list);

        // Loaded before the adapter is attached so that the first getView pass already places the
        // star on the right row.
        mBookmarkChildIdx = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);

        ((TextView)m_dialog.findViewById(R.id.textView21)).setTextColor(PR.theme_color);

        listView = (ListView)m_dialog.findViewById(R.id.listView);
        // A transparent cache hint keeps ListView from filling its background with a solid color
        // while scrolling.
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        m_adapter = new MyAdapter(mAct);
        listView.setAdapter(m_adapter);

        RelativeLayout backLayer = (RelativeLayout)m_dialog.findViewById(R.id.backLayer);
        // A click on backLayer closes the popup and leaves the current baby unchanged.
        backLayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                m_dialog.dismiss();
            }
        });

        // The row position indexes PR.babyList directly, because getCount mirrors that list's
        // size.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                SwipeLayout swipe = (SwipeLayout) view.findViewById(R.id.sample2);
                // Closes a row that is still open or half dragged before the popup goes away.
                if (null != priviousSwipe
                        && (priviousSwipe.getOpenStatus() == SwipeLayout.Status.Open || priviousSwipe.getOpenStatus() == SwipeLayout.Status.Middle)) {
                    priviousSwipe.close();
                }

                // Puts back the selector that onStartOpen replaced with plain white.
                view.findViewById(R.id.body).setBackgroundResource(R.drawable.list_selector);

                // The chosen baby becomes the shared current baby, and resetUI redraws the main
                // screen for it.
                PR.mCurBaby = PR.babyList.get(position);
                PR.mMainAct.resetUI();
                m_dialog.dismiss();
            }
        });

        // A long press opens the row's swipe to show its buttons; returning true consumes the
        // event, so the item click does not fire as well.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                SwipeLayout swipe = (SwipeLayout) view.findViewById(R.id.sample2);
                // Clears the record when this same row is the remembered open row.
                if (priviousSwipe == swipe) {
                    priviousSwipe = null;
                }
                swipe.open();
                return true;
            }
        });

        // Lets the back key or an outside touch close the dialog as well.
        m_dialog.setCancelable(true);
        m_dialog.show();
    }


    /**
     * Rows read PR.babyList directly and keep no copy, so notifyDataSetChanged after a list change
     * is enough to redraw them.
     */
    public class MyAdapter extends BaseAdapter {
        LayoutInflater Inflater;

        public MyAdapter(Context context) {
            Inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, so getView is never called with a null list.
            if (PR.babyList == null || PR.babyList.size() == 0) return 0;
            return PR.babyList.size();
        }

        @Override
        public Object getItem(int position) {
            // Callers take the baby from PR.babyList by position, because this adapter returns no
            // item objects.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // This function is called for each row (the position variable below that is set to the row index)

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View view;
            // A recycled row still carries the previous baby's text, star and tags, so every one
            // of them is set again below.
            if (convertView == null) {
                view = Inflater.inflate(R.layout.baby_list_item, parent, false);
            } else {
                view = convertView;
            }
            final MyBabyData curData = PR.babyList.get(position);

            LinearLayout Bottom2 = (LinearLayout) view.findViewById(R.id.Bottom2);

            // The panel revealed by the swipe takes the theme color.
            Bottom2.setBackgroundColor(PR.theme_color);

            final SwipeLayout sampleSwipe = (SwipeLayout) view.findViewById(R.id.sample2);
            final RelativeLayout optionLayout = (RelativeLayout) view.findViewById(R.id.body);

            ImageView bookmarkIcon = (ImageView)view.findViewById(R.id.imageView25);

            // With mBookmarkChildIdx at -1, every row hides its star; otherwise only the matching
            // position shows it.
            if(mBookmarkChildIdx != position) bookmarkIcon.setVisibility(View.INVISIBLE);
            else bookmarkIcon.setVisibility(View.VISIBLE);

            // Each button carries its data in view tags, with R.id.modify holding the baby (or the
            // position for the star) and R.id.sample2 holding the row's swipe. Its click code
            // therefore reads the values set by the latest getView, even on a recycled row.
            view.findViewById(R.id.modify).setTag(R.id.modify, curData);
            view.findViewById(R.id.modify).setTag(R.id.sample2, sampleSwipe);
            view.findViewById(R.id.modify)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            SwipeLayout mySwipe = (SwipeLayout) v.getTag(R.id.sample2);
                            mySwipe.close();
                            // The baby to edit is passed to BabyEditActivity through the shared
                            // PR.mAddBaby field rather than through intent extras.
                            PR.mAddBaby = (MyBabyData) v.getTag(R.id.modify);

                            Intent intent = new Intent(mAct, BabyEditActivity.class);
                            mAct.startActivity(intent);
                            // Passing 0 for both animations makes the screen switch without a
                            // transition.
                            mAct.overridePendingTransition(0, 0);

                            m_dialog.dismiss();

                        }
                    });

            view.findViewById(R.id.share).setTag(R.id.modify, curData);
            view.findViewById(R.id.share).setTag(R.id.sample2, sampleSwipe);
            view.findViewById(R.id.share)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            SwipeLayout mySwipe = (SwipeLayout) v.getTag(R.id.sample2);
                            mySwipe.close();
                            // Builds a text about this baby and opens the share chooser; see
                            // runShare.
                            runShare((MyBabyData) v.getTag(R.id.modify));
                        }
                    });

            // The star stores the row position, an Integer, rather than the baby, so the bookmark
            // is kept by list position.
            view.findViewById(R.id.star).setTag(R.id.modify, position);
            view.findViewById(R.id.star).setTag(R.id.sample2, sampleSwipe);
            view.findViewById(R.id.star)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            SwipeLayout mySwipe = (SwipeLayout) v.getTag(R.id.sample2);
                            mySwipe.close();

                            // Toggles the bookmark: tapping the starred row clears it to -1, and
                            // tapping any other row moves it there. For example, with the bookmark
                            // at 2, tapping row 2 gives -1 and tapping row 0 gives 0. Both
                            // branches store the flag and redraw the list, so at most one star
                            // shows.
                            int idx = (int)v.getTag(R.id.modify);
                            if(mBookmarkChildIdx == idx){
                                mBookmarkChildIdx = -1;
                                PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, mBookmarkChildIdx);
                                m_adapter.notifyDataSetChanged();
                            }else{
                                mBookmarkChildIdx = idx;
                                PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, mBookmarkChildIdx);
                                m_adapter.notifyDataSetChanged();
                            }
                        }
                    });


            view.findViewById(R.id.trash).setTag(R.id.modify, curData);
            view.findViewById(R.id.trash).setTag(R.id.sample2, sampleSwipe);
            view.findViewById(R.id.trash).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            SwipeLayout mySwipe = (SwipeLayout) v.getTag(R.id.sample2);
                            mySwipe.close();
                            final MyBabyData curData = (MyBabyData) v.getTag(R.id.modify);

                            // Deletion runs only after the user confirms in this dialog.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(mAct);
                            dialog.setTitle(mAct.getString(R.string.baby_del));
                            dialog.setMessage(mAct.getString(R.string.do_you_want_delete));
                            dialog.setPositiveButton(mAct.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    int idx = 0;
                                    int total = PR.babyList.size();
                                    MyBabyData childModified;
                                    // Finds the index of the entry whose nChildId matches the
                                    // tagged baby and drops its picture reference before removal.
                                    for(int i = 0; i < total; i++){
                                        childModified = PR.babyList.get(i);
                                        if(childModified.nChildId != curData.nChildId){
                                            continue;
                                        }else{
                                            if(childModified.bmPicture != null) {
                                                childModified.bmPicture = null;
                                            }
                                            idx = i;
                                            break;
                                        }
                                    }
                                    MyBabyData childTemp = PR.babyList.get(idx);
                                    // A bookmark on the deleted index is cleared before deleteBaby
                                    // runs, so it cannot point at the removed baby.
                                    if(PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1) == idx){
                                        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);
                                    }

                                    // Clears the current baby and redraws first when the current
                                    // baby is the one being deleted; the first remaining baby is
                                    // chosen after the deletion.
                                    if(PR.mCurBaby == childTemp){
                                        PR.mCurBaby = null;
                                        PR.mMainAct.resetUI();
                                    }

                                    // Turns off the bar alarm for this child's id before the child
                                    // is removed from the list.
                                    PR.barAlarmOff(mAct, childTemp.nChildId);

                                    PR.mAniPause = true;

                                    int nChildId = childTemp.nChildId;
                                    PR.dataMgr.deleteBaby(PR.babyList, idx);
                                    // The star follows the stored bookmark, which deleteBaby may
                                    // have moved up.
                                    mBookmarkChildIdx = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);
                                    // As the side menu's delete does, the first remaining baby is
                                    // shown (resetUI reloads its anniversaries).
                                    if(PR.mCurBaby == null && PR.babyList.size() > 0){
                                        PR.mCurBaby = PR.babyList.get(0);
                                        PR.mMainAct.resetUI();
                                    }

                                    NotificationManager mNotificationManager = (NotificationManager)mAct.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Every notification this app has posted is cancelled, and
                                    // then barAlarmUpdate runs against the reduced list.
                                    mNotificationManager.cancelAll();

                                    PR.barAlarmUpdate(mAct, PR.dataMgr);

                                    Toast.makeText(mAct, mAct.getString(R.string.baby_has_been_deleted), Toast.LENGTH_SHORT).show();
                                    // Redraws the rows, so the deleted row disappears and the star
                                    // follows the reloaded bookmark index.
                                    m_adapter.notifyDataSetChanged();

                                    // mMainAct is checked for null here, although resetUI above
                                    // calls it directly.
                                    if(PR.mMainAct != null) PR.mMainAct.setBottomState();
                                }
                            });
                            dialog.setNegativeButton(mAct.getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            // Only the yes and no buttons can close the confirmation.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    });

            sampleSwipe.setShowMode(SwipeLayout.ShowMode.LayDown);
            // The tag holds the row body, so swipe listeners that receive only the SwipeLayout can
            // recolor it.
            sampleSwipe.setTag(optionLayout);

            // Bottom2, which holds the action buttons, is the panel revealed from the left edge.
            sampleSwipe.addDrag(SwipeLayout.DragEdge.Left, view.findViewById(R.id.Bottom2));
            sampleSwipe.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                    RelativeLayout optionLayout = (RelativeLayout)layout.getTag();
                    // When a row closes, its body gets its list selector background back.
                    optionLayout.setBackgroundResource(R.drawable.list_selector);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onStartOpen(SwipeLayout layout) {
                    RelativeLayout optionLayout = (RelativeLayout)layout.getTag();
                    // The body turns plain white while its row is open.
                    optionLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                    openSwipe = layout;

                    // Keeps one row open: when a different row starts opening while the remembered
                    // row is open or mid-drag, the remembered row is closed and the new row is
                    // remembered instead. For example, with row 1 open, swiping row 3 closes row 1
                    // and remembers row 3.
                    if (null != priviousSwipe && priviousSwipe != openSwipe
                            && (priviousSwipe.getOpenStatus() == SwipeLayout.Status.Open || priviousSwipe.getOpenStatus() == SwipeLayout.Status.Middle)) {
                        priviousSwipe.close();
                    }
                    priviousSwipe = layout;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    // Forgets a row as it closes, so a later open does not try to close it again.
                    if (priviousSwipe == layout) {
                        priviousSwipe = null;
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });
            // PullOut replaces the LayDown mode set above, so the buttons slide in alongside the
            // body.
            sampleSwipe.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Tapping an open row's surface closes it.
            sampleSwipe.setClickToClose(true);
            sampleSwipe.setLeftSwipeEnabled(false);

            TextView textView34 = (TextView) view.findViewById(R.id.textView34);
            TextView textView35 = (TextView) view.findViewById(R.id.textView35);
            TextView textView36 = (TextView) view.findViewById(R.id.textView36);
            TextView textView38 = (TextView) view.findViewById(R.id.textView38);

            ImageView imageView180 = (ImageView) view.findViewById(R.id.imageView180);

            // Icons placed in the line
            ImageView imageView19 = (ImageView) view.findViewById(R.id.imageView19);

            // Start setting icons in a row
            if (curData.nSex == 0)
                imageView19.setImageResource(R.drawable.man3);
            else
                imageView19.setImageResource(R.drawable.woman2);

            textView34.setText(curData.sName);

            // For a pregnancy, setMiddleString below overwrites this blood type and age text.
            textView36.setText(PR.getABOString(mAct, curData.nABO) + "   " + PR.getAgeString(mAct, curData));
            // Shows the birth date, or for a pregnancy the stored date, formatted by FileDateUtil
            // from epoch milliseconds.
            textView38.setText(FileDateUtil.getModifiedDate(curData.dBirthDate.getTimeInMillis()));

            // Must run after the line above so that the pregnancy text replaces the blood type and
            // age line.
            setMiddleString(mAct, textView35,textView36,curData,imageView19);
            imageView180.setImageBitmap(BabyMCBitmap.getRoundedProfile(mAct, curData.bmPicture));

            return view;
        }

        /**
         * Fills valueTxt1 in every case and valueTxt2 only for a pregnancy. It also resizes the
         * sex icon: width 0 for a pregnancy and 16dp otherwise.
         */
        public void setMiddleString(Context mContext, TextView valueTxt1, TextView valueTxt2, MyBabyData curData, ImageView imageView)
        {
            // Reads the language on each call, unlike the field read once in the outer class.
            String languages = Locale.getDefault().getLanguage(); // 언어확인
            String valueString1 = "";
            String valueString2 = null;

            // Pregnancy mode applies when the birth date lies in the future or the isPregnancy
            // flag is 1.
            if (PR.isFuture(curData.dBirthDate) || curData.isPregnancy == 1)
            {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // A width of 0 collapses the sex icon, since no sex is shown for a pregnancy.
                params.width = DPIUtil.getInstance().dp2px(0);//icon 의 폭/크기 조정.
                imageView.setLayoutParams(params);

                // Derives the pregnancy counts from dBirthDate, which this branch labels as the
                // due date.
                PRPregnancyData pregnancyData = new PRPregnancyData(mContext, curData.dBirthDate);

                // D-Day
                int nRemainDay = pregnancyData.nRemainDay;
                int nPregDay = pregnancyData.nPregDay;
                // The week count and the leftover day count are shown together, as in a number of
                // weeks plus a number of days.
                int weekIgnoreCount = pregnancyData.pPregWeek.date1;
                int dayIgnoreCount = pregnancyData.pPregWeek.date2;
                int monthIgnoreCount = pregnancyData.nPregMonth;
                if (languages.equals("ko"))
                {
                    valueString1 = "임신 " + nPregDay + "일, " + weekIgnoreCount + "주 " + dayIgnoreCount + "일";

                    // A value of 0 or more counts down to the due date, including today; a
                    // negative value is shown as a positive number of days past it.
                    if (nRemainDay >= 0)
                    {
                        //Due date : Today & Future
                        valueString2 = "태어나기까지 앞으로 " + nRemainDay + "일";
                    }
                    else
                    {
                        //Due date : Past
                        valueString2 = "출산 예정일로부터 " + Math.abs(nRemainDay) + "일 지남";
                    }
                }
                else if (languages.equals("ja"))
                {
                    valueString1 = "妊娠" + nPregDay + "日、" + weekIgnoreCount + "週" + dayIgnoreCount + "日";
                    if (nRemainDay >= 0)
                    {
                        //Due Date : Today & Future
                        valueString2 = "生まれるまであと、" + nRemainDay + "日";
                    }
                    else
                    {
                        //Due Date : Past
                        valueString2 = "出産予定日から" + Math.abs(nRemainDay) + "日";
                    }
                }
                else if (languages.equals("zh") || languages.equals("zh-rTW"))
                {
                    //中文
                    valueString1 = "懷孕 " + nPregDay + "天  " + weekIgnoreCount + "周" + dayIgnoreCount + "天";
                    // This branch has no sign check, so nRemainDay is shown as it stands.
                    valueString2 = "分娩前 " + nRemainDay + "天";
                }
				else if (languages.equals("fr"))
				{
					// French builds its unit words through the PR helpers and shows the countdown
					// as J-N before the due date and J+N after it.
					valueString1 = nPregDay + PR.getDayString(mContext, nPregDay) + ", " + weekIgnoreCount + PR.getWeekString(mContext, weekIgnoreCount) + dayIgnoreCount + PR.getDayString(mContext, dayIgnoreCount);
					if (nRemainDay >= 0)
					{
						//Due date : Today & Future
						valueString2 = "J-" + nRemainDay;
					}
					else
					{
						//Due date : Past
						valueString2 = "J+" + Math.abs(nRemainDay);
					}
				}
				else if (languages.equals("en"))
				{
					// English spells out the remaining or elapsed days, with the day word taken
					// from PR.getDayString.
					valueString1 = nPregDay + PR.getDayString(mContext, nPregDay) + ", " + weekIgnoreCount + PR.getWeekString(mContext, weekIgnoreCount) + dayIgnoreCount + PR.getDayString(mContext, dayIgnoreCount);
					if (nRemainDay >= 0)
					{
						//Due date : Today & Future
						valueString2 = nRemainDay + PR.getDayString(mContext, nRemainDay) + " until Due Date";
					}
					else
					{
						//Due date : Past
						valueString2 = Math.abs(nRemainDay) + PR.getDayString(mContext, Math.abs(nRemainDay)) + " past Due Date";
					}
				}
				else
				{
					//Other languages
					valueString1 = nPregDay + PR.getDayString(mContext, nPregDay) + ", " + weekIgnoreCount + PR.getWeekString(mContext, weekIgnoreCount) + dayIgnoreCount + PR.getDayString(mContext, dayIgnoreCount);
					// Other languages use a short countdown: nRemainDay 12 gives D-12, and -5
					// gives D+5.
					if (nRemainDay >= 0)
					{
						//Due date : Today & Future
						valueString2 = "D-" + nRemainDay;
					}
					else
					{
						//Due date : Past
						valueString2 = "D+" + Math.abs(nRemainDay);
					}
				}
            }
            else
            {
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // A born baby shows the sex icon at 16dp wide.
                params.width = DPIUtil.getInstance().dp2px(16);//icon 의 폭/크기 조정.
                imageView.setLayoutParams(params);

                // Both counts are measured from the birth date with an offset of 0.
                int babyDay = PRDay.passedDay(mContext, curData.dBirthDate, 0);
                PRDate babyMonth = PRDay.passedMonth(mContext, curData.dBirthDate, 0);
                // Korean, Japanese and Chinese show months plus leftover days; other languages
                // show whole months only. For example, 3 months and 12 days gives the months, then
                // 12 with its day word, then four spaces.
                if (languages.equals("ko") || languages.equals("ja") || languages.equals("zh"))
                {
                    valueString1 = babyMonth.date1 + mContext.getString(R.string.months) + babyMonth.date2 + PR.getDayString(mContext, babyMonth.date2) + "    ";
                }
                else
                {
                    //영어일 경우,프랑스어
                    valueString1 = babyMonth.date1 + PR.getMonthString(mContext, babyMonth.date1) + "    ";
                }
                // The total day count is appended in both cases, after the spacing above.
                valueString1 += babyDay + PR.getDayString(mContext, babyDay);
            }

            valueTxt1.setText(valueString1);

            // The second line is only replaced for a pregnancy
            if(valueString2 != null) valueTxt2.setText(valueString2);

        }
    }

    public interface OnExitListener {
        public void onExit(boolean bSuccess);
    }

    /**
     * Builds a message that begins with the baby's name and a blank line, followed by either the
     * pregnancy counts or the age since birth. It then wraps the message with the app name and a
     * download line and starts the system share chooser.
     */
    public void runShare(MyBabyData curData)
    {
        String mMsg = curData.sName + "\n" + "\n";

        Calendar cal = Calendar.getInstance();

        // Same pregnancy test as setMiddleString: a future birth date or the isPregnancy flag.
        if ( PR.isFuture(curData.dBirthDate) || curData.isPregnancy == 1 )//임신
        {
            String valueString1 = "";

            PRPregnancyData pregnancyData = new PRPregnancyData(mAct, curData.dBirthDate);
            int nRemainDay = pregnancyData.nRemainDay;	//남은날
            int nPregDay = pregnancyData.nPregDay;		//임신일
            int weekIgnoreCount = pregnancyData.pPregWeek.date1;
            int dayIgnoreCount = pregnancyData.pPregWeek.date2;
            int nPregMonth = pregnancyData.nPregMonth;

            if (languages.equals(KOREAN))
            {
                // Korean puts the due date countdown first, followed by pregnancy days, weeks plus
                // days, and months.
                if (nRemainDay >= 0)
                {
                    //Due date : Today & Future
                    valueString1 = "태어나기까지 앞으로 " + nRemainDay + "일" + "\n";
                }
                else
                {
                    //Due date : Past
                    valueString1 = "출산 예정일로부터 " + Math.abs(nRemainDay) + "일 지남" + "\n";
                }

                valueString1 += "임신" + " " + nPregDay + "일, " + weekIgnoreCount + "주" + " " + dayIgnoreCount + "일" + "\n" + nPregMonth + "개월";

            }
            else if (languages.equals("ja"))
            {
                //일본어
                if (nRemainDay >= 0)
                {
                    // Due Date : Today & Future
                    valueString1 += "生まれるまであと、" + nRemainDay + "日" + "\n";
                }
                else
                {
                    //Due Date : Past
                    valueString1 += "出産予定日から" + Math.abs(nRemainDay) + "日" + "\n";
                }

                valueString1 += "妊娠" + nPregDay + "日、" + weekIgnoreCount + "週" + dayIgnoreCount + "日" + "\n" +
                        nPregMonth + "ヶ月";
            }
            else if (languages.equals("zh") || languages.equals("zh-rTW"))
            {
                //중문
                valueString1 += "分娩前" + nRemainDay + "天" + "\n";
                // Chinese shows the remaining days with no sign check, followed by the pregnancy
                // days, weeks plus days, and months.
                valueString1 += "懷孕" + nPregDay + "天" + "  " + weekIgnoreCount + "周" + dayIgnoreCount + "天" + "\n" + nPregMonth + "個月";
            }
			else if (languages.equals("fr"))
			{
				//프랑스어
				if (nRemainDay >= 0)
					valueString1 += nRemainDay + "jours pour naître" + "\n";
				else
					valueString1 += "J+" + Math.abs(nRemainDay) + "\n";

				// French adds weeks plus days and then months, each with its unit word from the PR
				// helpers.
				valueString1 += weekIgnoreCount + PR.getWeekString(mAct, weekIgnoreCount) + " " + dayIgnoreCount + PR.getDayString(mAct, dayIgnoreCount) + "\n" + nPregMonth + PR.getMonthString(mAct, nPregMonth);
			}
			else
            {
                //English and other languages
                if(languages.equals("en"))
                {
                    // English spells out the days until birth or the days past the due date.
                    if (nRemainDay >= 0)
                        valueString1 = "Baby due in" + " " + nRemainDay + "days" + "\n";
                    else
                        valueString1 = Math.abs(nRemainDay) + PR.getDayString(mAct, Math.abs(nRemainDay)) + " past Due Date" + "\n";
                }
                else
                {
                    // Other languages use D-N before the due date and D+N after it, followed by
                    // the day word.
                    if(nRemainDay >= 0)
                    {
                        //Due date : Today & Future
                        valueString1 = "D-" + nRemainDay + PR.getDayString(mAct, Math.abs(nRemainDay)) + "\n";
                    }
                    else
                    //Due date : Past
                    {
                        valueString1 = "D+" + Math.abs(nRemainDay) + PR.getDayString(mAct, Math.abs(nRemainDay)) + "\n";
                    }
                }

                // English and the other languages both finish with weeks plus days and then the
                // month count.
                valueString1 += weekIgnoreCount + PR.getWeekString(mAct, weekIgnoreCount) + " " + dayIgnoreCount + PR.getDayString(mAct, dayIgnoreCount);
                valueString1 += "\n" + nPregMonth + PR.getMonthString(mAct, nPregMonth);
            }
            mMsg += valueString1;
        }
        else
        {
            // For a born baby, the message lists total days, weeks plus leftover days, and months
            // plus leftover days.
            int babyDay = PRDay.passedDay(mAct, curData.dBirthDate, 0);
            PRDate babyWeek = PRDay.passedWeek(mAct, curData.dBirthDate, 0);
            PRDate babyMonth = PRDay.passedMonth(mAct, curData.dBirthDate, 0);
            mMsg += mAct.getString(R.string.births) + babyDay + mAct.getString(R.string.days) + ", " + babyWeek.date1 + PR.getWeekString(mAct, babyWeek.date1) + babyWeek.date2 + PR.getDayString(mAct, babyWeek.date2) + "\n";
            mMsg += babyMonth.date1 + PR.getMonthString(mAct, babyMonth.date1) + babyMonth.date2 + PR.getDayString(mAct, babyMonth.date2);

            if(languages.equals(KOREAN))
            {
                // age1 counts the current calendar year as one, giving the year difference plus
                // one. age2 is the full age: the year difference, minus one if this year's
                // birthday has not yet come. For example, with a year difference of 4 and the
                // birthday later this year, age1 is 5 and age2 is 3.
                int age1 = cal.get(Calendar.YEAR) - curData.dBirthDate.get(Calendar.YEAR) + 1;
                int age2 = cal.get(Calendar.YEAR) - curData.dBirthDate.get(Calendar.YEAR);

                if ( age2 > 0 )
                {
                    if ( cal.get(Calendar.MONTH) < curData.dBirthDate.get(Calendar.MONTH) ||
                            cal.get(Calendar.MONTH) == curData.dBirthDate.get(Calendar.MONTH) && cal.get(Calendar.DAY_OF_MONTH) < curData.dBirthDate.get(Calendar.DAY_OF_MONTH) )
                    {
                        age2--;
                    }
                }

                // Flag 0 shows both ages, with the full age in parentheses, and any other value
                // shows the full age only; an exception while reading the flag just skips the age
                // text.
                try{
                    if ( PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0) == 0 )//setting에서 한국어 나이계산
                        mMsg += ", " + age1 + mAct.getString(R.string.age) + " (만" + age2 + "세)";
                    else
                        mMsg += ", " + age2 + "세";
                }catch (Exception ex){

                }

                mMsg += "\n";
                // Adds the zodiac and constellation names resolved from the baby's stored indexes.
                mMsg += mAct.getString(BabyMCCalculator.getZodiacStringId(curData.nZodiacSign)) + ", " + mAct.getString(BabyMCCalculator.getConstellationStringId(curData.nConstellation));
            }
            else
            {
                mMsg += "\n";

                // Same full-age rule as the Korean branch: the year difference, reduced by one
                // before this year's birthday.
                int age2 = cal.get(Calendar.YEAR) - curData.dBirthDate.get(Calendar.YEAR);

                if ( age2 > 0 )
                {
                    if ( cal.get(Calendar.MONTH) < curData.dBirthDate.get(Calendar.MONTH) ||
                            cal.get(Calendar.MONTH) == curData.dBirthDate.get(Calendar.MONTH) && cal.get(Calendar.DAY_OF_MONTH) < curData.dBirthDate.get(Calendar.DAY_OF_MONTH) )
                    {
                        age2--;
                    }
                }

                // Russian chooses among three year words by age. Age 1 and ages 21, 31, 41, 51 and
                // 61 take the first word. Ages 2 to 4 and x2 to x4 up to 54 take the second, and
                // the remaining ages take the third. For example, 23 gives the second word and 27
                // the third; age 0 adds nothing.
                if (languages.equals("ru")) {
                    if (age2 == 0) {

                    } else if (age2 == 1) {

                        mMsg += age2 +"год";
                    } else {

                    if (age2 < 5) {

                        mMsg += age2 +"года";
                    } else if (age2 < 21) {

                        mMsg += age2 +"лет";
                    } else if (age2 == 21 || age2 == 31 || age2 == 41 || age2 == 51 || age2 == 61) {

                        mMsg += age2 +"год";
                    } else if (age2 < 25) {

                        mMsg += age2 +"года";
                    } else if (age2 < 31) {

                        mMsg += age2 +"лет";
                    } else if (age2 < 35) {

                        mMsg += age2 +"года";
                    } else if (age2 < 41) {

                        mMsg += age2 +"лет";
                    } else if (age2 < 45) {

                        mMsg += age2 +"года";
                    } else if (age2 < 51) {

                        mMsg += age2 +"лет";
                    } else if (age2 < 55) {

                        mMsg += age2 +"года";
                    } else {

                        mMsg += age2 +"лет";
                    }
                }
                }
                else
                {
                    // Every other language gets its year word from PR.getYearString.
                    mMsg += age2 + PR.getYearString(mAct, age2);
                }
            }
        }

        // A plain-text ACTION_SEND lets any app that accepts shared text receive the message.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("text/plain");

        // Korean adds a Korean promotional line and a Korean chooser title; other languages use a
        // Download header and the share string resource. Both versions end with the app's download
        // address.
        if (languages.equals(KOREAN))
        {
            intent.putExtra(Intent.EXTRA_TEXT, "< " + mAct.getString(R.string.app_name) + " >" + "\n" + "\n" + mMsg + "\n" + "\n"  +"※ 아기의 사진과 함께 태어난 일수와 개월수를 날마다 위젯으로 확인하실수 있습니다." + "\n" + "\n" + "[앱 다운로드]" + "\n" + "https://play.google.com/store/apps/details?id=princ.care.bwidget");
            Intent chooserIntent = Intent.createChooser(intent, "공유");
            mAct.startActivity(chooserIntent);
        }
        else
        {
            intent.putExtra(Intent.EXTRA_TEXT, "< " + mAct.getString(R.string.app_name) + " >" + "\n" + "\n" + mMsg + "\n" + "\n"  + "[Download]" + "\n" + "https://play.google.com/store/apps/details?id=princ.care.bwidget");
            Intent chooserIntent = Intent.createChooser(intent, mAct.getString(R.string.share));
            mAct.startActivity(chooserIntent);
        }
    }
}
