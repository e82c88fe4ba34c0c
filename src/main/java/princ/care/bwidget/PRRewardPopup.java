/*
 * Shows a dialog with no title, a transparent background and the reward_popup layout. The first
 * button only closes the dialog; the second closes it and then calls the listener's onExit. The
 * dialog is not cancelable, so Back does not close it.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class PRRewardPopup {

	Activity mAct;

	PR.OnExitListener mListener = null;

	Dialog  m_dialog = null;
	
	PRRewardPopup(Activity act) {
		mAct = act;
	}

	/**
	 * Each call builds and shows a new dialog and replaces m_dialog and mListener.
	 */
	public void create(PR.OnExitListener listener) {
		mListener = listener;
		
		m_dialog = new Dialog(mAct);
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		m_dialog.setOwnerActivity(mAct);
		m_dialog.setContentView(R.layout.reward_popup);

		TextView pButton1 = (TextView) m_dialog.findViewById(R.id.pwbutton1);
		pButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_dialog.dismiss();
			}
		});
		
		TextView pButton2 = (TextView) m_dialog.findViewById(R.id.pwbutton2);
		pButton2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_dialog.dismiss();
				mListener.onExit();
			}
		});
		
		m_dialog.setCancelable(false);
		
		m_dialog.show();
	}
}
