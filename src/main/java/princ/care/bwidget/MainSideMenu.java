/*
 * Builds and runs the main screen's left drawer menu. It finds the drawer views and fills a list
 * whose rows depend on three things: the device language, whether a baby is selected, and whether
 * the app is already exempt from battery optimization. Row taps become actions. Most rows start an
 * activity at once. Add, modify and delete only set a flag and close the drawer, and the drawer's
 * close callback then carries out the pending action. State is shared through the static PR fields
 * (current baby, baby list, data manager), so deleting a baby rewrites them and refreshes the main
 * activity's pager, bottom bar and this menu.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.safedk.android.utils.Logger;

import java.util.Locale;

public class MainSideMenu {

	DrawerLayout dLayout;
	ListView List;
	ImageView ivPic;
	TextView tvName;
	TextView tvTitleBack;

	/**
	 * The language is read once, when the object is created. Every later branch compares it with
	 * KOREAN, so a locale change after that is not seen by this instance.
	 */
	Locale lo = Locale.getDefault();
	String languages = lo.getLanguage(); 
	String KOREAN = "ko";
	/**
	 * Row labels by position: 10 entries in Korean, 7 otherwise. The last entry is the battery
	 * row, which setLeftCount hides by lowering the count.
	 */
	String[] menuList;

	MyLeftAdapter m_leftAdapter = null;

	/**
	 * These flags hold pending drawer actions. A row tap sets one and closes the drawer, and
	 * onDrawerClosed clears it and acts. The flags are tested in the order add, modify, delete,
	 * list, so one close handles at most one of them.
	 */
	public boolean mbBabyDelete= false;
	public boolean mbBabyModify= false;
	public boolean mbBabyAdd= false;
	public boolean mbBabyList= false;

	/**
	 * Number of rows reported by the adapter's getCount. setLeftCount sets it to 1, 6, 7, 9 or 10.
	 */
	int mLeftCnt = 0;

	MainActivity mAct;
	BabyMCDataMgr mDataMgr;

	MainSideMenu(MainActivity act, BabyMCDataMgr mgr) {
		mAct = act;
		mDataMgr = mgr;

		// This must run first, because it assigns List and dLayout, which the following lines use.
		initRes();

		List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onListItemClick(position);
			}
		});

		// The count is set before the adapter is attached, because the ListView asks getCount as
		// soon as it has an adapter.
		setLeftCount();

		// The adapter is created here. resetUI below calls notifyDataSetChanged on it, so this has
		// to come before that call.
		if (m_leftAdapter == null) {
			m_leftAdapter = new MyLeftAdapter(mAct);
			List.setAdapter(m_leftAdapter);
		} else m_leftAdapter.notifyDataSetChanged();

		resetUI();
	}

	public void setSideNativeAd(RelativeLayout ad_frame) {
	}

	public void onListItemClick(int position) {
		// With no baby selected the menu has a single backup/restore row, so any tap goes to the
		// backup flow.
		if(PR.mCurBaby == null) {

			// A stored FLAG_AGREE of 0 means the cloud-backup data notice has not been accepted
			// yet. Agreeing stores 1, so later taps skip the dialog and go straight to the backup
			// screen.
			if(PR.dataMgr.getFlagData(PR.dataMgr.FLAG_AGREE,0)==0) {
				AlertDialog.Builder alert = new AlertDialog.Builder(mAct);
				if(languages.equals(KOREAN)) {
					alert.setTitle("사용자 정보 처리방침");
					alert.setMessage("클라우드 백업 이용시 https://firebasestorage.googleapis.com에 데이터가 보관됩니다.\n\n저장되는 사용자 데이터\n - 이메일, 앱데이터, 사진");
					alert.setPositiveButton("동의", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							PR.dataMgr.setFlagData(PR.dataMgr.FLAG_AGREE,1);
							// BACKUP_DIRECT is reset to 0 before each launch of the backup screen,
							// on every path below as well.
							PR.BACKUP_DIRECT = 0;
							Intent i2 = new Intent(mAct, BackUpActivity.class);
							// Launched through the main activity's startForResult, so the main
							// activity receives the backup screen's result.
							mAct.startForResult(i2);
							mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
						}
					});
				}
				else {
					alert.setTitle("User Data policy");
					alert.setMessage("Data is stored in https://firebasestorage.googleapis.com when using cloud backup.\n\nStorage user data\n - Email, app data, photo");
					alert.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							PR.dataMgr.setFlagData(PR.dataMgr.FLAG_AGREE,1);
							PR.BACKUP_DIRECT = 0;
							Intent i2 = new Intent(mAct, BackUpActivity.class);
							mAct.startForResult(i2);
							mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
						}
					});
				}

				// Cancel leaves FLAG_AGREE at 0, so the notice is shown again on the next tap.
				alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
				alert.show();
			}
			else {
				PR.BACKUP_DIRECT = 0;
				Intent i2 = new Intent(mAct, BackUpActivity.class);
				mAct.startForResult(i2);
				mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
			}

		} else {
			// 	"공유", "가이드", "설정", "백업/복원", "축하카드", "아기 추가", "아기 수정", "아기 삭제", "바이오리듬", "알람 계속 켜기"
			if(languages.equals(KOREAN)) {
				// Korean layout positions: 0 share, 1 guide, 2 settings, 3 backup, 4 cards, 5 add,
				// 6 modify, 7 delete, 8 biorhythm, 9 battery. Icons in getView follow the same
				// order.
				if ((position == 0)) //공유
					runShare();
				else if ((position == 1)) //가이드
				{
					// The guide opens a web page in whatever app handles ACTION_VIEW for that URI.
					Uri uri = Uri.parse("https://guide.example/tutorial");

					Intent tutoIntent = new Intent(Intent.ACTION_VIEW, uri);
					startActivityFromMain(mAct, tutoIntent);
				}
				else if ((position == 2)) //설정
					runSetting();
				else if ((position == 3)) //백업/복원
				{
					// Same consent gate as the no-baby branch: the dialog appears only while
					// FLAG_AGREE is 0.
					if(PR.dataMgr.getFlagData(PR.dataMgr.FLAG_AGREE,0)==0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(mAct);
						if(languages.equals(KOREAN)) {
							alert.setTitle("사용자 정보 처리방침");
							alert.setMessage("클라우드 백업 이용시 https://firebasestorage.googleapis.com에 데이터가 보관됩니다.\n\n저장되는 사용자 데이터\n - 이메일, 앱데이터, 사진");
							alert.setPositiveButton("동의", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									PR.dataMgr.setFlagData(PR.dataMgr.FLAG_AGREE,1);
									PR.BACKUP_DIRECT = 0;
									Intent i2 = new Intent(mAct, BackUpActivity.class);
									mAct.startForResult(i2);
									mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
								}
							});
						}
						else {
							alert.setTitle("User Data policy");
							alert.setMessage("Data is stored in https://firebasestorage.googleapis.com when using cloud backup.\n\nStorage user data\n - Email, app data, photo");
							alert.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									PR.dataMgr.setFlagData(PR.dataMgr.FLAG_AGREE,1);
									PR.BACKUP_DIRECT = 0;
									Intent i2 = new Intent(mAct, BackUpActivity.class);
									mAct.startForResult(i2);
									mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
								}
							});
						}

						alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
						alert.show();
					}
					else {
						PR.BACKUP_DIRECT = 0;
						Intent i2 = new Intent(mAct, BackUpActivity.class);
						mAct.startForResult(i2);
						mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
					}
				}

				else if ((position == 4)) //축하카드
				{
					Intent i = new Intent(mAct, CardListActivity.class);
					startActivityFromMain(mAct, i);
					mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
				}
				else if ((position == 5)) //아기추가
				{
					// Only the flag is set here. The editor opens from onDrawerClosed, after the
					// drawer has finished closing.
					mbBabyAdd = true;
					dLayout.closeDrawer(Gravity.LEFT);
				}
				else if ((position == 6)) //아기수정
				{
					mbBabyModify = true;
					dLayout.closeDrawer(Gravity.LEFT);
				}
				else if ((position == 7)) //아기삭제
				{
					mbBabyDelete = true;
					dLayout.closeDrawer(Gravity.LEFT);
				}
				else if ((position == 8)) //바이오리듬
				{
					runBio();
				} else if ((position == 9)) //배터리 최적화 설정
				{
					// This row exists only while the app is not exempt. When the exemption is
					// held, the count drops to 9, so position 9 is never shown.
					runBatteryoption();
				}
			}
			else {
				// The non-Korean list has no guide, card or biorhythm rows, so the shared actions
				// shift: 0 share, 1 settings, 2 backup, 3 add, 4 modify, 5 delete, 6 battery.
				if ((position == 0)) //공유
					runShare();
				else if ((position == 1)) //설정
					runSetting();
				else if ((position == 2)) ////백업/복원
				{
					if(PR.dataMgr.getFlagData(PR.dataMgr.FLAG_AGREE,0)==0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(mAct);
						if(languages.equals(KOREAN)) {
							alert.setTitle("사용자 정보 처리방침");
							alert.setMessage("클라우드 백업 이용시 https://firebasestorage.googleapis.com에 데이터가 보관됩니다.\n\n저장되는 사용자 데이터\n - 이메일, 앱데이터, 사진");
							alert.setPositiveButton("동의", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									PR.dataMgr.setFlagData(PR.dataMgr.FLAG_AGREE,1);
									PR.BACKUP_DIRECT = 0;
									Intent i2 = new Intent(mAct, BackUpActivity.class);
									mAct.startForResult(i2);
									mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
								}
							});
						}
						else {
							alert.setTitle("User Data policy");
							alert.setMessage("Data is stored in https://firebasestorage.googleapis.com when using cloud backup.\n\nStorage user data\n - Email, app data, photo");
							alert.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									PR.dataMgr.setFlagData(PR.dataMgr.FLAG_AGREE,1);
									PR.BACKUP_DIRECT = 0;
									Intent i2 = new Intent(mAct, BackUpActivity.class);
									mAct.startForResult(i2);
									mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
								}
							});
						}

						alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
						alert.show();
					}
					else {
						PR.BACKUP_DIRECT = 0;
						Intent i2 = new Intent(mAct, BackUpActivity.class);
						mAct.startForResult(i2);
						mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
					}
				}
				else if ((position == 3)) //아기추가
				{
					mbBabyAdd = true;
					dLayout.closeDrawer(Gravity.LEFT);
				}
				else if ((position == 4)) //아기수정
				{
					mbBabyModify = true;
					dLayout.closeDrawer(Gravity.LEFT);
				}
				else if ((position == 5)) //아기삭제
				{
					mbBabyDelete = true;
					dLayout.closeDrawer(Gravity.LEFT);
				}
				else if ((position == 6)) //배터리 최적화 설정
				{
					runBatteryoption();
				}			}
		}
	}

	public void runBabyApp() {
	}

	public void resetUI() {

		// If the baby has a picture, getCircleImg is asked for a display version by child id, and
		// its bitmap is shown when one comes back.
		if(PR.mCurBaby !=null && PR.mCurBaby.bmPicture!=null) {
			MyBabyData mCurBaby = mDataMgr.getCircleImg(PR.mCurBaby.nChildId, true);
			if(mCurBaby.bmPicture!=null) ivPic.setImageBitmap(mCurBaby.bmPicture);
		}
		// With no current baby, the picture and name are cleared so the header shows nothing.
		if (PR.mCurBaby == null) {
			ivPic.setImageBitmap(null);
			tvName.setText("");
		}
		else {
			if(PR.mCurBaby.bmPicture==null)
				ivPic.setImageBitmap(null);
			tvName.setText(PR.mCurBaby.sName);
		}

		// The row count is recomputed because a baby may have been added or removed, or the
		// battery exemption may have changed, since the last draw.
		setLeftCount();
		m_leftAdapter.notifyDataSetChanged();
	}

	public void resetTheme() {
		// Only redraws the rows; unlike resetUI, the row count is left as it is.
		m_leftAdapter.notifyDataSetChanged();
	}

	private void initRes() {
		tvTitleBack = (TextView) mAct.findViewById(R.id.ltextView2);

		ivPic = (ImageView) mAct.findViewById(R.id.lImageView01);
		tvName = (TextView) mAct.findViewById(R.id.lTextView26);

		if(languages.equals(KOREAN))
			menuList = new String[]{"공유","가이드","설정",mAct.getString(R.string.backup_n_restore), "축하카드", "아기 추가", "아기 수정", "아기 삭제", "바이오리듬", "알람 계속 켜기"};
		else
			menuList = new String[]{ mAct.getString(R.string.share),mAct.getString(R.string.setting), mAct.getString(R.string.backup_n_restore), mAct.getString(R.string.baby_add), mAct.getString(R.string.baby_modify), mAct.getString(R.string.baby_del), mAct.getString(R.string.alarm_on)};

		dLayout = (DrawerLayout) mAct.findViewById(R.id.drawer_layout);

		List = (ListView) mAct.findViewById(R.id.slider);

		// A transparent cache colour hint, so scrolling the list does not paint a solid background
		// behind the rows.
		List.setCacheColorHint(Color.parseColor("#00000000"));

		// Runs the pending add, modify or delete once the drawer is fully closed, so the new
		// screen or dialog never appears under a half-closed drawer.
		dLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			public void onDrawerOpened(View arg0) {
			}

			public void onDrawerClosed(View arg0) {
				if (mbBabyAdd) {
					mbBabyAdd = false;
					if (PR.mCurBaby != null) {

						// Adding is refused once the list has PR.BABY_MAX entries. Example: with a
						// max of 5 and 5 babies, only the alert is shown.
						if(PR.babyList.size() >= PR.BABY_MAX){
							AlertDialog.Builder alert = new AlertDialog.Builder(PR.mMainAct);
							alert.setTitle(PR.mMainAct.getString(R.string.alert));
							if(languages.equals(KOREAN))
								alert.setMessage("아기 등록 최대치를 초과하였습니다.");
							else
								alert.setMessage(PR.mMainAct.getString(R.string.full_max));
							alert.setPositiveButton(PR.mMainAct.getString(R.string.ok), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							});
							alert.show();
						}
						else {
							// The editor is handed its target through PR.mAddBaby: null before an
							// add, and the current baby before a modify.
							PR.mAddBaby = null;
							Intent i = new Intent(PR.mMainAct, BabyEditActivity.class);
							startActivityFromMain(PR.mMainAct, i);
							// Passing 0, 0 disables the transition animation, so the editor
							// appears without a slide.
							PR.mMainAct.overridePendingTransition(0, 0);
						}
					}
				} else if (mbBabyModify) {
					mbBabyModify = false;
					PR.mAddBaby = PR.mCurBaby;
					Intent i = new Intent(PR.mMainAct, BabyEditActivity.class);
					startActivityFromMain(PR.mMainAct, i);
					PR.mMainAct.overridePendingTransition(0, 0);
				} else if (mbBabyDelete) {
					mbBabyDelete = false;
					AlertDialog.Builder alert = new AlertDialog.Builder(PR.mMainAct);
					alert.setTitle(mAct.getString(R.string.baby_del));
					alert.setMessage(mAct.getString(R.string.do_you_want_delete));
					alert.setPositiveButton(mAct.getString(R.string.yes), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {

							MyBabyData bbData;

							// Finds the list index of the current baby by matching nChildId, and
							// drops that entry's bitmap reference before deletion.
							int baby_size = PR.babyList.size();
							int iTarget = 0;
							for(int i=0;i<baby_size;i++) {
								bbData = PR.babyList.get(i);
								if(bbData.nChildId == PR.mCurBaby.nChildId) {
									iTarget = i;
									if(bbData.bmPicture!=null) {
										bbData.bmPicture = null;
									}
									break;
								}
							}

							MyBabyData baby = PR.babyList.get(iTarget);

							// The bookmark flag stores a list index. It is cleared to -1 only when
							// it points at exactly the index being deleted.
							if(PR.dataMgr.getFlagData(PR.dataMgr.FLAG_BOOKMARK_CHILD_IDX,-1)==iTarget)
								PR.dataMgr.setFlagData(PR.dataMgr.FLAG_BOOKMARK_CHILD_IDX,-1);

							int child_id = baby.nChildId;

							// The bar alarm for this child is switched off before the baby is
							// removed from the list.
							PR.barAlarmOff(mAct, baby.nChildId);

							// mAniPause stays true while the list is changed and alarms are
							// rebuilt, and is set back to false afterwards.
							PR.mAniPause = true;

							PR.dataMgr.deleteBaby(PR.babyList, iTarget);

							// Every notification of the app is cancelled, not just this baby's.
							// barAlarmUpdate then rebuilds bar alarms from the data manager's
							// remaining data.
							NotificationManager mNotiManager = (NotificationManager) mAct.getSystemService(mAct.NOTIFICATION_SERVICE);
							mNotiManager.cancelAll();

							PR.barAlarmUpdate(mAct, PR.dataMgr);

							PR.mAniPause = false;

							Toast.makeText(mAct,mAct.getString(R.string.baby_has_been_deleted), Toast.LENGTH_SHORT).show();

							// A new current baby is picked. An empty list leaves none, so
							// setLeftCount drops the menu to the single backup row. Otherwise the
							// first baby becomes current and its anniversary list is reloaded.
							if (PR.babyList.size() == 0) {
								PR.mCurBaby = null;

								// The main activity's side menu is refreshed, along with its pager
								// and bottom bar, so all three reflect the new current baby.
								PR.mMainAct.sideMenu.resetUI();

								PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
								PR.mMainAct.setBottomState();

							} else {
								PR.mCurBaby = PR.babyList.get(0);

								PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);

								PR.mMainAct.sideMenu.resetUI();

								PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
								PR.mMainAct.setBottomState();

							}

						}
					});

					alert.setNegativeButton(mAct.getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});

					AlertDialog alert_dialog = alert.create();

					alert_dialog.show();

				} else if (mbBabyList) {
					mbBabyList = false;

				}
			}

			public void onDrawerSlide(View arg0, float arg1) {
			}

			public void onDrawerStateChanged(int arg0) {
			}
		});
	}

	public void setLeftCount() {

		// Worked example: Korean with a baby selected and no exemption gives 10 rows, the last
		// being the battery row. Once the user grants the exemption it gives 9. The same case in
		// other languages gives 7, then 6.
		if (PR.mCurBaby == null)
			mLeftCnt = 1;
		else {
			if(languages.equals(KOREAN)) {
				if (!isBatteryOption())
					mLeftCnt = 10;
				else{
					mLeftCnt = 9;
				}
			}
			else {
				if (!isBatteryOption())
					mLeftCnt = 7;
				else{
					mLeftCnt = 6;
				}
			}
		}

	}

	/**
	 * Adapter for the drawer list. Row content comes from position alone, read against menuList
	 * and the outer class's state.
	 */
	public class MyLeftAdapter extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;
		String m_sTitle;
		String m_sMiniTitle;
		String m_sDescription;
		int m_nImgRes;

		/**
		 * Two view types are declared, but getItemViewType returns 0 for every position, so each
		 * row inflates side_menu_item.
		 */
		public int getViewTypeCount() {
			return 2;
		}

		public int getItemViewType(int index) {
			return 0;
		}

		public MyLeftAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		/**
		 * Recomputes the row count and redraws. Any exception thrown along the way is caught and
		 * ignored.
		 */
		public void refresh() {
			try {
				setLeftCount();
				notifyDataSetChanged();
			} catch (Exception e) {
			}

		}

		public int getCount() {
			return mLeftCnt;
		}

		public Object getItem(int position) {
			// No item objects are kept. Click handling in onListItemClick works from the position
			// alone.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			int type = getItemViewType(position);
			View v = convertView;

			// A recycled row view is reused when the ListView passes one in. Only a missing view
			// is inflated.
			if (v == null) {
				if (type == 1)
					v = Inflater.inflate(R.layout.ad_view, parent, false);
				else
					v = Inflater.inflate(R.layout.side_menu_item, parent, false);
			}

			// With no current baby, the row always shows the backup label and icon, whatever the
			// position.
			if (PR.mCurBaby == null) {
				TextView txt = (TextView) v.findViewById(R.id.textView4);
				txt.setText(mAct.getString(R.string.backup_n_restore));
				ImageView img = (ImageView) v.findViewById(R.id.textView3);
				img.setImageResource(R.drawable.l11_icon);

				return v;
			}


			if (type == 1) {
				RelativeLayout ad_frame = (RelativeLayout) v.findViewById(R.id.ad);
				setSideNativeAd(ad_frame);

				return v;
			}

			TextView txt = (TextView) v.findViewById(R.id.textView4);
			// Position is below mLeftCnt, which never exceeds menuList's length for the current
			// language (10 or 7), so the index stays in range.
			txt.setText(menuList[position]);
			ImageView img = (ImageView) v.findViewById(R.id.textView3);

			// "공유", "가이드", "설정", "백업/복원", "축하카드", "아기 추가", "아기 수정", "아기 삭제", "바이오리듬", "알람 계속 켜기"
			if(languages.equals(KOREAN)) {
				// Icons follow the same position order as menuList and onListItemClick. Reordering
				// one of the three without the others mismatches label, icon and action.
				if (position == 0)
					img.setImageResource(R.drawable.l6_icon);
				else if (position == 1)
					img.setImageResource(R.drawable.l7_icon);
				else if (position == 2)
					img.setImageResource(R.drawable.l9_icon);
				else if (position == 3)
					img.setImageResource(R.drawable.l11_icon);
				else if (position == 4)
					img.setImageResource(R.drawable.l3_icon);
				else if (position == 5)
					img.setImageResource(R.drawable.l10_icon);
				else if (position == 6)
					img.setImageResource(R.drawable.l13_icon);
				else if (position == 7)
					img.setImageResource(R.drawable.l14_icon);
				else if (position == 8)
					img.setImageResource(R.drawable.l2_icon);
				else if (position == 9)
					img.setImageResource(R.drawable.l_alarm);
			}
			else {
				if (position == 0)
					img.setImageResource(R.drawable.l6_icon);
				else if (position == 1)
					img.setImageResource(R.drawable.l9_icon);
				else if (position == 2)
					img.setImageResource(R.drawable.l11_icon);
				else if (position == 3)
					img.setImageResource(R.drawable.l10_icon);
				else if (position == 4)
					img.setImageResource(R.drawable.l13_icon);
				else if (position == 5)
					img.setImageResource(R.drawable.l14_icon);
				else if (position == 6)
					img.setImageResource(R.drawable.l_alarm);
			}

			return v;
		}
	}

	/**
	 * Returns true when the system already exempts this package from battery optimizations.
	 * setLeftCount uses the result to hide the battery row.
	 */
	public boolean isBatteryOption() {

		String packageName;
		Intent intent = new Intent();
		packageName = mAct.getPackageName();
		PowerManager pm = (PowerManager)mAct.getSystemService(Context.POWER_SERVICE);
		if(!pm.isIgnoringBatteryOptimizations(packageName))
			return false;

		return true;
	}

	public void runBatteryoption() {

		String packageName;
		Intent intent = new Intent();
		packageName = mAct.getPackageName();
		PowerManager pm = (PowerManager)mAct.getSystemService(Context.POWER_SERVICE);
		// The system request screen is opened only when no exemption is held yet. The package: URI
		// identifies this app to that screen.
		if(!pm.isIgnoringBatteryOptimizations(packageName))
		{
			intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			intent.setData(Uri.parse("package:" + packageName));
			startActivityFromMain(mAct, intent);
		}
	}

	public void runBio() {
		Intent i = new Intent(mAct, BioActivity.class);
		startActivityFromMain(mAct, i);
		mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
	}

	public void runMemo() {
		Intent i = new Intent(mAct, MemoActivity.class);
		startActivityFromMain(mAct, i);
		mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
	}
	public void runBodyNote() {
		Intent i = new Intent(mAct, BodyActivity.class);
		// PR.mCurBaby must be non-null, because its sex and child id are read for the extras.
		i.putExtra("SEX", PR.mCurBaby.nSex);
		i.putExtra("CHILD_ID", PR.mCurBaby.nChildId);
		startActivityFromMain(mAct, i);
		mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
	}

	public void runBabyInfo() {
		Intent i = new Intent(mAct, BabyInfoActivity.class);
		i.putExtra("CHILD_ID", PR.mCurBaby.nChildId);
		// Also requires a current baby. The extras carry its child id and its age in months from
		// PR.getCurBabyMonth.
		i.putExtra("MONTH", PR.getCurBabyMonth());
		startActivityFromMain(mAct, i);
		mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
	}
	public void runSetting() {
		Intent i2 = new Intent(mAct, BabySettingActivity.class);
		// Settings is started through startForResult, so the main activity gets its result, as
		// with backup.
		mAct.startForResult(i2);
		mAct.overridePendingTransition(R.anim.leftin, R.anim.hold);
	}
	public void runShare() {

		// Sharing is handled by the main activity itself.
		mAct.runShare();

	}

	// Logs the call and starts the activity, skipping a null intent
	public static void startActivityFromMain(MainActivity act, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/MainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		act.startActivity(intent);
	}

	public void tutorialPopup() {
	}
}
