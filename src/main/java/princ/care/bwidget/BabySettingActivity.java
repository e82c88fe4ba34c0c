/*
 * Shows the app's settings screen as two lists, and every change is written at once to a
 * BabyMCDataMgr flag store. The first list has one row that shows the current baby's name and
 * opens BabySetting2Activity. The second list's rows and their positions depend on the device
 * language: 13 rows for "ko", 9 for "ja"/"en"/"zh" and 8 for any other. Four parts must agree on
 * which position means which option: the click listener in onCreate, getItemViewType, getCount and
 * getView. onBackPressed compares two values saved in onCreate with the stored ones to decide how
 * much of the main screen, the alarms and the widget to rebuild.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import yuku.ambilwarna.AmbilWarnaDialog;

public class BabySettingActivity extends PRAdActivity
{
	public static final int KEYBOARD_CHILD_CHANGED = 200;

	/**
	 * Flag store created in onCreate and shared by both adapters and every click handler. Reads
	 * name a default that applies while a flag has never been written.
	 */
	BabyMCDataMgr dataMgr;

	/**
	 * Language code of the default locale, read once when the activity object is built. A locale
	 * change while the screen is open does not change row layouts until a new instance is created.
	 */
	Locale locale=Locale.getDefault();
	String languages = locale.getLanguage();
	/**
	 * Compared with equals against languages; the Korean layout has its own position map
	 * everywhere in this class.
	 */
	String KOREAN = "ko";

	MyListAdapter m_adapter=null;
	ListView bt=null;
	
	MyListAdapter2 m_adapter2=null;
	ListView bt2=null;

	/**
	 * Set when the month calculation type or the past anniversary flag changes. onBackPressed
	 * reads it only in its last branch, where it triggers a refresh of the main pager.
	 */
	boolean mbCalChanged=false;
	/**
	 * Zero-day setting as it was when the screen opened. onBackPressed compares the current value
	 * with this one.
	 */
	int mPrvZero=0;
	/**
	 * Set by a tap on any row of either list, even a row whose tap does nothing. If it is still
	 * false on back, PR.ACTIVITY_RESULT is reset to 0.
	 */
	boolean mbDataChanged=false;
	
	/**
	 * Snapshot of FLAG_DISABLE_KOREAN_AGE, taken in onCreate, for the same comparison on back.
	 */
	int mnKoreanAgeDisable=0;
	/**
	 * Chooses one of three exit paths by comparing snapshots with the stored values, and calls
	 * finish() itself instead of the superclass handler. The comparison uses the final values:
	 * open with zero day 0, toggle it twice, and the stored value is 0 again, so the first branch
	 * is skipped. A changed zero day has priority over a changed Korean-age flag, because the
	 * first branch already does all the work of the second.
	 */
	@Override
	public void onBackPressed()
	{
		int zeroDay=PR.getZeroDay(dataMgr);
		int nKoreanAge=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0);
		
		if (mPrvZero!=zeroDay)
		{
			// Passes each baby back through modifyBaby with its own index so that stored data
			// derived from the zero-day setting is rewritten under the new value.
			for (int i=0;i<PR.babyList.size();i++)
			{
				dataMgr.modifyBaby(PR.babyList, i, PR.babyList.get(i), true);
			}
			
			// Points the current baby at the first list entry, or at null when the list is empty,
			// replacing the earlier selection.
			if (PR.babyList.size()==0)
				PR.mCurBaby=null;
			else
				PR.mCurBaby=PR.babyList.get(0);
			// The static main-activity reference is checked before use, so leaving settings works
			// even when it is null.
			if (PR.mMainAct!=null)
				PR.mMainAct.resetUI();
			// Alarms and the widget are refreshed after the baby data is rewritten so that both
			// read the updated values.
			PR.startAlarm(this, dataMgr);
			PR.updateWidget(this);
			finish();
		}
		else if (nKoreanAge!=mnKoreanAgeDisable)
		{
			if (PR.mMainAct!=null)
				PR.mMainAct.resetUI();
			PR.startAlarm(this, dataMgr);
			PR.updateWidget(this);
			finish();			
		}
		else
		{
			PR.updateWidget(this);
			// Only the pager needs refreshing here, because no baby data was rewritten; the other
			// branches call resetUI instead.
			if (mbCalChanged && PR.mMainAct!=null && PR.mMainAct.mPagerAdapter!=null)
				PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
			if (mbDataChanged==false)
				PR.ACTIVITY_RESULT=0;
			finish();
		}		
	}			
		
    /**
     * Shows the bonus content in the R.id.ad layout. It returns at once if the prAd field from the
     * superclass is already set, so repeated calls never show it twice.
     */
    public void AddAdam()
    {
        if(prAd!=null)
            return;

        RelativeLayout layer = (RelativeLayout) findViewById(R.id.ad);
        ShowMeTheBonus(layer);
    }		
	
    /**
     * setContentView must come before any findViewById. The data manager must exist before the two
     * snapshots are read, and the snapshots must be taken before any listener can change a flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);
        setContentView(R.layout.setting);
        PR.setNavigationBarColor(this);
        

        dataMgr = new BabyMCDataMgr(this);
        mnKoreanAgeDisable=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0);
        mPrvZero = PR.getZeroDay(dataMgr);
    	
		// First list: a single row that opens the per-baby settings screen.
		bt = (ListView)findViewById(R.id.ListView01);
		// A fully transparent cache colour hint avoids a solid colour filling the rows while the
		// list scrolls.
		bt.setCacheColorHint(Color.parseColor("#00000000"));
		m_adapter =new MyListAdapter(this);
		bt.setAdapter(m_adapter);
		// Every position opens BabySetting2Activity with a fade transition. The row is flagged as
		// a data change so that onBackPressed keeps PR.ACTIVITY_RESULT.
		bt.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, final View v, int position, long id)
			{
				mbDataChanged = true;
				Intent intent = new Intent(BabySettingActivity.this, BabySetting2Activity.class);             
				startActivity(intent);            
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	 	
		bt2 = (ListView)findViewById(R.id.ListView02);
		bt2.setCacheColorHint(Color.parseColor("#00000000"));
		m_adapter2 =new MyListAdapter2(this);
		bt2.setAdapter(m_adapter2);
		// Each handled position reads a flag, writes its other value and calls
		// notifyDataSetChanged so that getView redraws the check mark. Rows with their own
		// controls (colour pickers and value cells) are not handled here. Their listeners are
		// attached in getView.
		bt2.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, final View v, final int position, long id)
			{
				mbDataChanged=true;
						
				// Korean layout: 0 top-bar icon, 1 theme, 2 zero day, 3 and 4 colour pickers, 5 to
				// 8 value cells, 9 card notification, 10 past anniversaries, 11 home body note
				// graph, 12 Korean-age flag.
				if (languages.equals(KOREAN))
				{
					if (position==1)
					{
						SelectThemeDialog();
					}
					else if (position==2)
					{
						// PR.getZeroDay returns 1 for on. Any other value counts as off, so the
						// next tap stores 1.
						int on=PR.getZeroDay(dataMgr);
						if (on==1)
						{
							PR.setZeroDay(dataMgr, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							PR.setZeroDay(dataMgr, 1);
							m_adapter2.notifyDataSetChanged();
						}
					}
					else if (position==9)
					{
						// The default is 1, so a flag that was never written counts as on and the
						// first tap stores 0.
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
						if (on==1)
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
							m_adapter2.notifyDataSetChanged();
						}
					}
					else if (position==10)
					{
						// This flag affects calendar content, so mbCalChanged is also set, which
						// makes the main pager refresh on back.
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_PASS_ANIVER_ON, 0);
						if (on==1)
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_PASS_ANIVER_ON, 0);
							mbCalChanged=true;
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_PASS_ANIVER_ON, 1);
							mbCalChanged=true;
							m_adapter2.notifyDataSetChanged();
						}
					}
					else if (position==11)
					{
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_HOMEMENU_BODYNOTE, 1);
						if (on==1)
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_HOMEMENU_BODYNOTE, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_HOMEMENU_BODYNOTE, 1);
							m_adapter2.notifyDataSetChanged();
						}						
					}
					else if (position==12)
					{
						// onBackPressed compares this flag with mnKoreanAgeDisable. Toggling it an
						// even number of times leaves nothing to refresh.
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0);
						if (on==1)
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 1);
							m_adapter2.notifyDataSetChanged();
						}
					}
					else if (position==0)
					{
						// The default is 0 here, so the first tap on a fresh install stores 1.
						// PR.barAlarmUpdate runs after the write so it reads the new value.
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
						if (on==0)
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 1);
						else
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
						m_adapter2.notifyDataSetChanged();
						PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
					}
				}						
				else if (languages.equals("ja") || languages.equals("en") || languages.equals("zh"))
				{
					if (position==1)
					{
						int on=PR.getZeroDay(dataMgr);
						if (on==1)
						{
							PR.setZeroDay(dataMgr, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							PR.setZeroDay(dataMgr, 1);
							m_adapter2.notifyDataSetChanged();
						}						
					}
					else if (position==7)
					{
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
						if (on==1)
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
							m_adapter2.notifyDataSetChanged();
						}						
					}
					else if (position==8)
					{
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
						if (on==0)
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 1);
						else
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
						m_adapter2.notifyDataSetChanged();
						PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
					}
					else if (position==0)
					{
						SelectThemeDialog();
					}					
				}	
				else
				{
					if (position==7)
					{
						int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
						if (on==0)
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 1);
						else
							dataMgr.setFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
						m_adapter2.notifyDataSetChanged();
						PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
					}
					else if (position==1)
					{
						int on=PR.getZeroDay(dataMgr);
						if (on==1)
						{
							PR.setZeroDay(dataMgr, 0);
							m_adapter2.notifyDataSetChanged();
						}
						else
						{
							PR.setZeroDay(dataMgr, 1);
							m_adapter2.notifyDataSetChanged();
						}						
					}	
					else if (position==0)
					{
						SelectThemeDialog();
					}
				}
			}
		});	

		// The subtitle takes the current theme colour. setTheme repeats this after the theme
		// changes.
		TextView tv = (TextView)findViewById(R.id.subtextView1);
		tv.setTextColor(PR.theme_color);
    }
    
    /**
     * Repaints this screen after PR.theme_color changes. Both adapters rebind, so value texts and
     * the baby name pick up the new colour through getView.
     */
    public void setTheme()
    {
		TextView tv = (TextView)findViewById(R.id.subtextView1);
 		tv.setTextColor(PR.theme_color);
        PR.setStatusBarColor(this);
		m_adapter.notifyDataSetChanged();
		m_adapter2.notifyDataSetChanged();
    }
    
    /**
     * Opens a dialog with no title and a transparent window, listing 16 colour cells, c1 to c16.
     * Tapping the backing layer only dismisses it. The main activity is read from PR.mMainAct once
     * and used both as the dialog's owner and for repainting.
     */
    public void SelectThemeDialog()
	{
        final MainActivity mAct = PR.mMainAct;
        final Dialog dialog = new Dialog(BabySettingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setOwnerActivity(mAct);

        dialog.setContentView(R.layout.color_select_popup); 
        
        final RelativeLayout backLayer=(RelativeLayout) dialog.findViewById(R.id.backLayer);
        backLayer.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss(); 
            }
        });
        
        RelativeLayout colorLayout1 = (RelativeLayout) dialog.findViewById(R.id.c1);
        RelativeLayout colorLayout2 = (RelativeLayout) dialog.findViewById(R.id.c2);
        RelativeLayout colorLayout3 = (RelativeLayout) dialog.findViewById(R.id.c3);
        RelativeLayout colorLayout4 = (RelativeLayout) dialog.findViewById(R.id.c4);
        RelativeLayout colorLayout5 = (RelativeLayout) dialog.findViewById(R.id.c5);
        RelativeLayout colorLayout6 = (RelativeLayout) dialog.findViewById(R.id.c6);
        RelativeLayout colorLayout7 = (RelativeLayout) dialog.findViewById(R.id.c7);
        RelativeLayout colorLayout8 = (RelativeLayout) dialog.findViewById(R.id.c8);
        RelativeLayout colorLayout9 = (RelativeLayout) dialog.findViewById(R.id.c9);
        RelativeLayout colorLayout10 = (RelativeLayout) dialog.findViewById(R.id.c10);
        RelativeLayout colorLayout11 = (RelativeLayout) dialog.findViewById(R.id.c11);
        RelativeLayout colorLayout12 = (RelativeLayout) dialog.findViewById(R.id.c12);
        RelativeLayout colorLayout13 = (RelativeLayout) dialog.findViewById(R.id.c13);
        RelativeLayout colorLayout14 = (RelativeLayout) dialog.findViewById(R.id.c14);
        RelativeLayout colorLayout15 = (RelativeLayout) dialog.findViewById(R.id.c15);
        RelativeLayout colorLayout16 = (RelativeLayout) dialog.findViewById(R.id.c16);
                
        // Each cell follows the same order. It dismisses, writes its number into FLAG_THEME, lets
        // PR.initTheme rebuild the theme from the store, then repaints the main activity and this
        // screen. For example, cell c5 stores 5. initTheme must run after the write, or it would
        // read the old number.
        colorLayout1.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 1);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout2.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 2);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout3.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 3);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout4.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 4);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout5.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 5);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout6.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 6);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout7.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 7);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout8.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 8);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout9.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 9);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout10.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 10);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout11.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 11);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout12.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 12);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
        colorLayout13.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 13);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });        
        colorLayout14.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 14);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });  
        colorLayout15.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 15);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });        
        colorLayout16.setOnClickListener(new OnClickListener()
        {           
        	public void onClick(View v)
        	{
        		dialog.dismiss();
        		dataMgr.setFlagData(BabyMCDataMgr.FLAG_THEME, 16);
        		PR.initTheme(dataMgr);
        		mAct.setTheme();
        		setTheme();
            }
        });
     
        dialog.show();
	}    
	
    
    /**
     * Adapter for the options list. Its four view types match four row layouts. ListView only
     * offers a recycled row of the same type, so getItemViewType and getView must agree on each
     * position's layout.
     */
    public class MyListAdapter2 extends BaseAdapter
    {
        String m_sTitle;
        String m_sMiniTitle;
        String m_sDescription;
        int m_nImgRes;

        LayoutInflater Inflater;
        Context maincon;



        /**
         * 0 is a title-only row (setting_item). 1 has a value text (setting_item2). 2 has a check
         * image (setting_item4). 3 has a colour swatch (setting_item3).
         */
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * For example, "en" position 5 returns 1, so getView inflates setting_item2 and
         * set21Widget fills its textView2. Any position not listed falls to type 3, which is the
         * colour-swatch layout. The last branch has no position 8 because its list has only 8
         * rows.
         */
        public int getItemViewType(int position)
        {
        	if (languages.equals(KOREAN))
        	{
	    		if (position==1)
	        		return 0;
	    		else if (position==5 || position==6 || position==7 || position==8) 
	        		return 1;
	        	else if (position==2 || position==9 || position==10 || position==11 || position==12 || position==0)
	        		return 2;
	    		else return 3;
        	}
        	else if (languages.equals("ja") || languages.equals("zh") || languages.equals("en"))
        	{
        		if (position==0)
        			return 0;
	    		else if (position==4 || position==5 || position==6) 
	        		return 1;
	        	else if (position==7 || position==1 || position==8)
	        		return 2;
	    		else return 3;
        	}
        	else
        	{
        		if (position==0)
        			return 0;
	    		else if (position==4 || position==5 || position==6) 
	        		return 1;
	        	else if (position==7 || position==1)
	        		return 2;
	    		else return 3;
        	}
        }


        public MyListAdapter2(Context context)
        {
            super();
            maincon = context;
            Inflater = (LayoutInflater) maincon.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Each count is one more than the highest position the matching branch handles: 0 to 12, 0
         * to 8 and 0 to 7. Adding an option means changing this, getItemViewType, getView and the
         * click listener together.
         */
        public int getCount()
        {
        	
            if (languages.equals(KOREAN))
            	return 13;
        	else if (languages.equals("ja") || languages.equals("zh") || languages.equals("en"))
            	return 9;
        	else return 8;
        }

        /**
         * Rows carry no data object; getView reads everything straight from the flag store and PR.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        
        /**
         * Shows the stored 1x1 widget mode and cycles it on each tap: 1 to 2 to 3 to 4 and back to
         * 1. A stored value outside 1 to 3 shows the same text as 4, and the next tap writes 1. A
         * new listener is set on every bind, and setOnClickListener replaces the old one, so a
         * recycled row never keeps the previous listener.
         */
        public void set11Widget(final TextView tvWidget)
     	{
    		int day_month_ju=dataMgr.getFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 1);
    		if (day_month_ju==1)
    		{
    			tvWidget.setText(getString(R.string.days_view));
    		}
    		else if (day_month_ju==2)
    		{
    			tvWidget.setText(getString(R.string.age_view));
    		}
    		else if (day_month_ju==3)
    		{
    			tvWidget.setText(getString(R.string.months_view));
    		}
    		else 
    		{
    			tvWidget.setText(getString(R.string.ju_view));
            }      	    	
            tvWidget.setOnClickListener(new OnClickListener()
            {           
                public void onClick(View v)
                {
            		int day_month_ju=dataMgr.getFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 1);
            		if (day_month_ju==1)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 2); 
            			tvWidget.setText(getString(R.string.age_view));
            		}
            		else if (day_month_ju==2)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 3); 
            			tvWidget.setText(getString(R.string.months_view));
            		}
            		else if (day_month_ju==3)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 4); 
            			tvWidget.setText(getString(R.string.ju_view));
            		}
            		else 
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 1); 
            			tvWidget.setText(getString(R.string.days_view));
            		}        			            			
                }
            });			
        }        
        
        /**
         * Cycles the 2x1 widget option 1 to 2 to 0 to 1, with 1 as the default. A stored value
         * outside 0 to 2 sets no text at bind, so the view keeps its previous text, and the next
         * tap writes 1.
         */
        public void set21Widget(final TextView tvWidget)
        {
    		int day_month_ju=dataMgr.getFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 1);
    		if (day_month_ju==1)
    		{
    			tvWidget.setText(getString(R.string.days_view));
    		}
    		else if (day_month_ju==0)
    		{
    			tvWidget.setText(getString(R.string.age_view));
    		}
    		else if (day_month_ju==2)
    		{
    			tvWidget.setText(getString(R.string.ju_view));
    		}      		    		
            tvWidget.setOnClickListener(new OnClickListener()
            {           
                public void onClick(View v)
                {
            		int day_month_ju=dataMgr.getFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 1);
            		if (day_month_ju==1)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 2); 
            			tvWidget.setText(getString(R.string.ju_view));
            		}
            		else if (day_month_ju==2)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 0); 
            			tvWidget.setText(getString(R.string.age_view));
            		}
            		else 
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 1); 
            			tvWidget.setText(getString(R.string.days_view));
            		}
                }
            }); 
        }
        
        /**
         * Cycles the 2x2 widget option 0 to 1 to 2 to 3 to 0, with 0 as the default. At bind, any
         * value other than 0, 1 or 2 shows age_view. A tap on a value outside 0 to 3 matches no
         * branch and changes nothing. The listener reads the flag at tap time, so attaching it
         * before setting the text does not matter.
         */
        public void set22Widget(final TextView widget)
    	{
            widget.setOnClickListener(new OnClickListener()
            {           
                public void onClick(View v)
                {
            		int day_month_ju=dataMgr.getFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 0);
            		if (day_month_ju==0)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 1); 
            			widget.setText(getString(R.string.months_view));
            		}
            		else if (day_month_ju==1)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 2); 
            			widget.setText(getString(R.string.ju_view));
            		}
            		else if (day_month_ju==2)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 3); 
            			widget.setText(getString(R.string.age_view));
            		}
            		else if (day_month_ju==3)
            		{
            			dataMgr.setFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 0); 
            			widget.setText(getString(R.string.days_view));
            		}            		
                }
            });
            int day_month_ju=dataMgr.getFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 0);
    		if (day_month_ju==1)
    		{
    			widget.setText(getString(R.string.months_view));
    		}
    		else if (day_month_ju==0)
    		{
    			widget.setText(getString(R.string.days_view));
    		}
    		else if (day_month_ju==2)
    		{
    			widget.setText(getString(R.string.ju_view));
    		}    		
            else
            {
            	widget.setText(getString(R.string.age_view));       
            }
    	}        

        /**
         * Inflates a layout only when there is no recycled view, choosing it by view type. It then
         * fills the row in two passes. The language block covers the positions shared by all
         * layouts, and a later block covers positions 7 and 8 of the non-Korean layouts.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	View v = convertView;
        	if (v == null)
        	{
        		if (getItemViewType(position)==0)
        			v = Inflater.inflate(R.layout.setting_item, parent, false);
        		else if (getItemViewType(position)==1)
        			v = Inflater.inflate(R.layout.setting_item2, parent, false);
        		else if (getItemViewType(position)==2)
                    v = Inflater.inflate(R.layout.setting_item4, parent, false);
                else
        			v = Inflater.inflate(R.layout.setting_item3, parent, false);
        	}
        	
        	if (languages.equals(KOREAN))
        	{
	        	// The inner check repeats the outer one, so the theme row always gets its title.
	        	if (position==1)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);			
	        		if (position==1) titleTv.setText(getString(R.string.theme_edit));
	        	}
	        	else if (position==2)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText(getString(R.string.start_zero_day));
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		// The check image shows 1 only for an exact stored 1; any other value is drawn
	        		// as unchecked, matching how the click listener treats it.
	        		int zeroOn=PR.getZeroDay(dataMgr);
	        		if (zeroOn==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==9)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText(getString(R.string.card_noti));
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int zeroOn=dataMgr.getFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
	        		if (zeroOn==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==10)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		// The titles at positions 10 to 12, position 0 and positions 5 to 8 are
	        		// hard-coded strings instead of resources, which is possible only because this
	        		// block serves the "ko" locale alone.
	        		titleTv.setText("지난 기념일 보기");
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_PASS_ANIVER_ON, 0);
	        		if (on==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==11)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText("홈화면 신체노트 그래프");
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_HOMEMENU_BODYNOTE, 1);
	        		if (on==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==12)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText("한국나이 없애기");
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0);
	        		if (on==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==0)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText("상단바 아이콘 없애기");
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
	        		if (on==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==5 || position==6 || position==7 || position==8)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);	
	        		TextView valueTv = (TextView) v.findViewById(R.id.textView2);
	        		// Value texts use the theme colour, so setTheme's rebind recolours them.
	        		valueTv.setTextColor(PR.theme_color);
	        		if (position==5) 
	        		{
	        			titleTv.setText("개월수 계산");
	        			final TextView tvMonthCalType=valueTv;
	        			// The default is 1. A tap switches between 1 and any other value, storing
	        			// 0, and sets mbCalChanged so that the main pager refreshes when the
	        			// screen closes.
	        			int type=dataMgr.getFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 1);
	        			if (type==1) 
	        				tvMonthCalType.setText("만으로 계산");
	        			else tvMonthCalType.setText("30일로 계산");
	        			tvMonthCalType.setOnClickListener(new OnClickListener()
	        			{           
	        				public void onClick(View v)
	        				{
	        					if (dataMgr.getFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 1)==1)
	        					{
	        						dataMgr.setFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 0);
	        						tvMonthCalType.setText("30일로 계산");
	        					}
	        					else
	        					{
	        						dataMgr.setFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 1);
	        						tvMonthCalType.setText("만으로 계산");
	        					}
	        					mbCalChanged=true;
	        				}
	        			});	        			
	        		}
	        		else if (position==6) 
	        		{
	        			titleTv.setText("1x1 위젯");
	        			set11Widget(valueTv);
	        		}
	        		else if (position==7)
	        		{
	        			titleTv.setText("2x1 위젯");
	        			set21Widget(valueTv);
	        		}
	        		else if (position==8)
	        		{
	        			titleTv.setText("2x2 위젯");
	        			set22Widget(valueTv);
	        		}
	        	}
	        	else if (position==3)
	        	{
	        		final TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		final TextView tvNameColor = (TextView) v.findViewById(R.id.textView2);
	        		titleTv.setText(getString(R.string.topbar_name));
	        		// The swatch shows the stored top-bar name colour, or the parsed hex default
	        		// when none has been saved yet.
	        		tvNameColor.setBackgroundColor(dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, Color.parseColor("#813879")));
    				// The listener sits on the title, not on the swatch, so a tap on the title
    				// opens the colour picker. This tap is also what sets mbDataChanged through
    				// the list's item listener, if the row receives it.
    				titleTv.setOnClickListener(new OnClickListener()
	            	{	            			
						public void onClick(View view)
						{
							// The colour is re-read at tap time instead of captured at bind time,
							// so the picker always starts from the latest stored value.
							final int color=dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, Color.parseColor("#813879"));
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySettingActivity.this, color, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
                           {
								// Updates the swatch, stores the colour and then refreshes the
								// top-bar notification so that it reads the new colour. Cancel
								// leaves everything as it was.
								public void onOk(AmbilWarnaDialog dialog, int mycolor)
								{
									tvNameColor.setBackgroundColor(mycolor);  
									dataMgr.setFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, mycolor);
									PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
								}
								public void onCancel(AmbilWarnaDialog dialog) 
                              	{
								}
                           		});
							dialog.show();
						}	
	            	});	                		
	        	}
	        	else if (position==4)
	        	{
	        		final TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		final TextView tvNameColor = (TextView) v.findViewById(R.id.textView2);
	        		titleTv.setText(getString(R.string.topbar_date));
	        		// Same pattern as the name colour, but for the date colour and with its own
	        		// default.
	        		tvNameColor.setBackgroundColor(dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, Color.parseColor("#777777")));
    				titleTv.setOnClickListener(new OnClickListener()
	            	{	            			
						public void onClick(View view)
						{
							final int color=dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, Color.parseColor("#777777"));
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySettingActivity.this, color, true,new AmbilWarnaDialog.OnAmbilWarnaListener() 
                           {		
								public void onOk(AmbilWarnaDialog dialog, int mycolor)
								{
									tvNameColor.setBackgroundColor(mycolor);	        									
									dataMgr.setFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, mycolor);
									PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
								}
			                	public void onCancel(AmbilWarnaDialog dialog) 
		                    	{
		                    	}
                           	});
							dialog.show();
						}	
	            	});	                		
	        	}
        	}
        	else if (languages.equals("ja") || languages.equals("en") || languages.equals("zh"))
        	{
	        	// Layout for "ja", "en" and "zh": the theme is at 0, and every later row is
	        	// shifted down by one compared with the Korean list.
	        	if (position==0)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);			
	        		if (position==0) titleTv.setText(getString(R.string.theme_edit));
	        	}	        	
	        	else if (position==1)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText(getString(R.string.start_zero_day));
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int zeroOn=PR.getZeroDay(dataMgr);
	        		if (zeroOn==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}	
	        	else if (position==4 || position==5 || position==6)
	        	{
	        		// Positions 4 to 6 are type 1 rows, so textView2 exists as a value text here.
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);	
	        		TextView valueTv = (TextView) v.findViewById(R.id.textView2);
	        		valueTv.setTextColor(PR.theme_color);
	        		
	        		if (position==4)
	        		{
	        			titleTv.setText(getString(R.string.w11));
	        			set11Widget(valueTv);
	        		}
	        		else if (position==5)
	        		{
	        			titleTv.setText(getString(R.string.w21));
	        			set21Widget(valueTv);
	        		}
	        		else if (position==6)
	        		{
	        			titleTv.setText(getString(R.string.w22));
	        			set22Widget(valueTv);
	        		}	        		
	        	}	  
	        	else if (position==2)
	        	{
	        		// In these languages the name-colour picker is at position 2 and the
	        		// date-colour picker at 3, both type 3 rows.
	        		final TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		final TextView tvNameColor = (TextView) v.findViewById(R.id.textView2);
	        		titleTv.setText(getString(R.string.topbar_name));
	        		tvNameColor.setBackgroundColor(dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, Color.parseColor("#813879")));
    				titleTv.setOnClickListener(new OnClickListener()
	            	{	            			
						public void onClick(View view)
						{
							final int color=dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, Color.parseColor("#813879"));
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySettingActivity.this, color, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
                           {
								public void onOk(AmbilWarnaDialog dialog, int mycolor)
								{
									tvNameColor.setBackgroundColor(mycolor);  
									dataMgr.setFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, mycolor);
									PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
								}
								public void onCancel(AmbilWarnaDialog dialog) 
                              	{
								}
                           		});
							dialog.show();
						}	
	            	});	                		
	        	}
	        	else if (position==3)
	        	{
	        		final TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		final TextView tvNameColor = (TextView) v.findViewById(R.id.textView2);
	        		titleTv.setText(getString(R.string.topbar_date));
	        		tvNameColor.setBackgroundColor(dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, Color.parseColor("#777777")));
    				titleTv.setOnClickListener(new OnClickListener()
	            	{	            			
						public void onClick(View view)
						{
							final int color=dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, Color.parseColor("#777777"));
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySettingActivity.this, color, true,new AmbilWarnaDialog.OnAmbilWarnaListener() 
                           {		
								public void onOk(AmbilWarnaDialog dialog, int mycolor)
								{
									tvNameColor.setBackgroundColor(mycolor);	        									
									dataMgr.setFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, mycolor);
									PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
								}
			                 	public void onCancel(AmbilWarnaDialog dialog) 
		                    	{
								}
                           	});
							dialog.show();
						}	
	            	});	                		
	        	}	        	
        	}
        	else
        	{	        	
	        	// The fallback layout for all other languages has the same rows 0 to 6 as the
	        	// "ja"/"en"/"zh" block. It differs only in the later block for position 7.
	        	if (position==0)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);			
	        		if (position==0) titleTv.setText(getString(R.string.theme_edit));
	        	}
	        	else if (position==1)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		titleTv.setText(getString(R.string.start_zero_day));
	        		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
	        		int zeroOn=PR.getZeroDay(dataMgr);
	        		if (zeroOn==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
	        	}
	        	else if (position==4 || position==5 || position==6)
	        	{
	        		TextView titleTv = (TextView) v.findViewById(R.id.textView1);	
	        		TextView valueTv = (TextView) v.findViewById(R.id.textView2);
	        		valueTv.setTextColor(PR.theme_color);
	        		
	        		if (position==4)
	        		{
	        			titleTv.setText(getString(R.string.w11));
	        			set11Widget(valueTv);
	        		}
	        		else if (position==5)
	        		{
	        			titleTv.setText(getString(R.string.w21));
	        			set21Widget(valueTv);
	        		}
	        		else if (position==6)
	        		{
	        			titleTv.setText(getString(R.string.w22));
	        			set22Widget(valueTv);
	        		}	        		
	        	}	   
	        	else if (position==2)
	        	{
	        		final TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		final TextView tvNameColor = (TextView) v.findViewById(R.id.textView2);
	        		titleTv.setText(getString(R.string.topbar_name));
	        		tvNameColor.setBackgroundColor(dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, Color.parseColor("#813879")));
    				titleTv.setOnClickListener(new OnClickListener()
	            	{	            			
						public void onClick(View view)
						{
							final int color=dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, Color.parseColor("#813879"));
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySettingActivity.this, color, true, new AmbilWarnaDialog.OnAmbilWarnaListener()
                           {
								public void onOk(AmbilWarnaDialog dialog, int mycolor)
								{
									tvNameColor.setBackgroundColor(mycolor);  
									dataMgr.setFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR, mycolor);
									PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
								}
								public void onCancel(AmbilWarnaDialog dialog) 
                              	{
								}
                           		});
							dialog.show();
						}	
	            	});	                		
	        	}
	        	else if (position==3)
	        	{
	        		final TextView titleTv = (TextView) v.findViewById(R.id.textView1);
	        		final TextView tvNameColor = (TextView) v.findViewById(R.id.textView2);
	        		titleTv.setText(getString(R.string.topbar_date));
	        		tvNameColor.setBackgroundColor(dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, Color.parseColor("#777777")));
    				titleTv.setOnClickListener(new OnClickListener()
	            	{	            			
						public void onClick(View view)
						{
							final int color=dataMgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, Color.parseColor("#777777"));
							AmbilWarnaDialog dialog = new AmbilWarnaDialog(BabySettingActivity.this, color, true,new AmbilWarnaDialog.OnAmbilWarnaListener() 
                           {		
								public void onOk(AmbilWarnaDialog dialog, int mycolor)
								{
									tvNameColor.setBackgroundColor(mycolor);	        									
									dataMgr.setFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR, mycolor);
									PR.barAlarmUpdate(BabySettingActivity.this, dataMgr);
								}
			                 	public void onCancel(AmbilWarnaDialog dialog) 
		                    	{
								}
                           	});
							dialog.show();
						}	
	            	});	                		
	        	}
	        }
        	
        	// The Korean list has no further rows to fill
        	if (languages.equals(KOREAN))
        		return v;
        	
        	// Second pass for positions that differ between the two non-Korean layouts. "ja", "zh"
        	// and "en" show card notification at 7 and the top-bar icon at 8. Every other language
        	// has only the top-bar icon, at 7.
        	if (languages.equals("ja") || languages.equals("zh") || languages.equals("en"))
        	{
        		if (position==7) 
        		{
            		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
            		titleTv.setText(getString(R.string.card_noti));
            		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
            		int zeroOn=dataMgr.getFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
            		if (zeroOn==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
                }
        		else if (position==8)
            	{
            		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
            		titleTv.setText(getString(R.string.delete_topbar_icon));
            		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
            		int on=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
            		if (on==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
            	}	        		
        	}
        	else
        	{
		    	// Both rows here are type 2, so imageView1 exists for the check mark.
		    	if (position==7)
		    	{
		    		TextView titleTv = (TextView) v.findViewById(R.id.textView1);
		    		titleTv.setText(getString(R.string.delete_topbar_icon));
		    		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
		    		int zeroOn=dataMgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0);
		    		if (zeroOn==1) PR.setCheck(imageView, 1); else PR.setCheck(imageView, 0);        		
		    	}
        	}
        	
        	return v;
        }
    }	    
   
    
    /**
     * Adapter for the single-row list that leads to the per-baby settings screen.
     */
    public class MyListAdapter extends BaseAdapter
    {
        String m_sTitle;
        String m_sMiniTitle;
        String m_sDescription;
        int m_nImgRes;

        LayoutInflater Inflater;
        Context maincon;

        public MyListAdapter(Context context)
        {
            super();
            maincon = context;
            Inflater = (LayoutInflater) maincon.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount()
        {      	
            // Always one row, whether or not any baby exists.
            return 1;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses setting_item2 for its title and value text. The value is the current baby's name
         * in the theme colour.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            if (v == null)
            {
                v = Inflater.inflate(R.layout.setting_item2, parent, false);             
            }

            TextView titleTv = (TextView) v.findViewById(R.id.textView1);
            TextView desTv = (TextView) v.findViewById(R.id.textView2);
            titleTv.setText(getString(R.string.baby_setting));
            // An empty string is used when there is no current baby or it has no name, so a
            // recycled row never shows an earlier name.
            if (PR.mCurBaby!=null && PR.mCurBaby.sName!=null)
            	desTv.setText(PR.mCurBaby.sName);
            else
            	desTv.setText("");
            
            // Reapplied on every bind so that setTheme's notifyDataSetChanged recolours the name.
            desTv.setTextColor(PR.theme_color);       

            return v;
        }
    }	    
}
