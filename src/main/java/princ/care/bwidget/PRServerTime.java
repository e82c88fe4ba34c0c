/*
 * Stores per-device timestamps in the Firestore collection AdIds, keyed by the device's
 * ANDROID_ID. updateLastTime writes a server-side lastTime and then reads the document back
 * through getServerTime, racing the write against a 5-second Timer. bTimeOut keeps a late write
 * result from answering after the timeout has. updateAdTime writes the cached mServerTime as
 * adTime and does nothing while it is null. Every field is static, so all callers share one
 * pending request.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PRServerTime {

	/**
	 * bCancel is true only when the 5-second timeout fired before the write answered.
	 */
	public interface OnExitListener {
		void onEnd(boolean bCancel);
	}
	
	public static Timer timer = null;
	public static TimerTask timerTask = null;
	/**
	 * Set by the timer task and cleared at the start of each updateLastTime.
	 */
	public static boolean bTimeOut = false;
	
	public static Timestamp mServerTime = null;
	
	public static void updateAdTime(Activity act) {
		if (mServerTime != null) {
			String device_id = Settings.Secure.getString(act.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			
			final FirebaseFirestore db = FirebaseFirestore.getInstance();
			Map<String, Object> user = new HashMap<>();
			user.put("adTime", mServerTime);
			
			// SetOptions.merge() writes only adTime and leaves the document's other fields, such
			// as lastTime, in place.
			db.collection("AdIds").document(device_id)
			.set(user, SetOptions.merge());			
		}
	}
	
	/**
	 * Reads this device's document. Only a successful read of an existing document reaches the
	 * timestamp handling. Every read then answers the listener with onEnd(false).
	 */
	public static void getServerTime(Activity act, OnExitListener listener) {
		String device_id = Settings.Secure.getString(act.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		
		final FirebaseFirestore db = FirebaseFirestore.getInstance();
		
		DocumentReference docRef = db.collection("AdIds").document(device_id);
		docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
		    @Override
		    public void onComplete(Task<DocumentSnapshot> task) {
		        if (task.isSuccessful()) {
		            String nShortYear = "";
		        	String nShortMonth = "";
		        	String nShortDay = "";
		        	String nShortHour = "";		 
		        	String dateFormatted = "";

		        	DocumentSnapshot document = task.getResult();
		            if (document.exists()) {		            	
		                String id = document.getId();
		                
		                // A field written with FieldValue.serverTimestamp() is read back as a
		                // Firestore Timestamp.
		                Timestamp serverTime = (Timestamp)document.getData().get("lastTime");
		                
		                Date timeDate = serverTime.toDate();
		                
		                nShortYear = new SimpleDateFormat("yy").format(timeDate.getTime());
		                nShortMonth = new SimpleDateFormat("MM").format(timeDate.getTime());
		                nShortDay = new SimpleDateFormat("dd").format(timeDate.getTime());		         

		                nShortHour = new SimpleDateFormat("HH").format(timeDate.getTime());		         
		                
		                int nYear = Integer.parseInt(nShortYear);
		                int nMonth = Integer.parseInt(nShortMonth);
		                int nDay = Integer.parseInt(nShortDay);
		                int nHour = Integer.parseInt(nShortHour);

		                dateFormatted = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(timeDate.getTime());

		                Log.d("Constraints", "DocumentSnapshot data: " + document.getData());		                
		            } 
		            else {
		                Log.d("Constraints", "No such document");
		            }
		        } 
		        else {
		            Log.d("Constraints", "get failed with ", task.getException());
		        }
		        listener.onEnd(false);
		    }
		});
	}
	
	/**
	 * The listener hears onEnd(true) on timeout, onEnd(false) on write failure, or getServerTime's
	 * onEnd(false) after a successful write.
	 */
	public static void updateLastTime(Activity act, OnExitListener listener) {
		// Any earlier timer is cancelled and the timeout flag is cleared, so an old timeout cannot
		// cut into this request.
		if (timer != null)
			timer.cancel();
		timer = null;
		bTimeOut = false;
		
		String device_id = Settings.Secure.getString(act.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		final FirebaseFirestore db = FirebaseFirestore.getInstance();
        
		String sTime = FieldValue.serverTimestamp().toString();	           

		Map<String, Object> user = new HashMap<>();
		// Firestore fills in its own clock at write time, so the stored time does not depend on
		// the device clock.
		user.put("lastTime", FieldValue.serverTimestamp());
		
		db.collection("AdIds").document(device_id)
			.set(user, SetOptions.merge())
			.addOnSuccessListener(new OnSuccessListener<Void>() {
	        	@Override
	        	public void onSuccess(Void aVoid) {
					Log.d("Constraints", "DocumentSnapshot successfully written!");
					if (bTimeOut)
						return;
					
					// Cancelling the timer before reading back keeps the timeout from firing while
					// getServerTime runs.
					if (timer != null)
						timer.cancel();
					getServerTime(act, listener);
	        	}
	    	})
	        .addOnFailureListener(new OnFailureListener() {
	        	@Override
	        	public void onFailure(Exception e) {
	            	Log.w("Constraints", "Error writing document", e);
					if (bTimeOut)
						return;
					
					if (timer != null)
						timer.cancel();
					listener.onEnd(false);
	        	}
	    	});
		
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// timer is null after cancelTimer, so a task that runs after that does nothing.
				if (timer == null)
					return;
				
				bTimeOut = true;
				// TimerTask runs on the Timer's background thread, so the listener call is moved
				// to the UI thread.
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onEnd(true);
					}
				});
			}
		};
		
		// If the write has not answered within 5000 ms, the listener hears onEnd(true) and the write
		// result no longer reaches it.
		timer.schedule(timerTask, 5000);
	}
	
	/**
	 * Needs an earlier updateLastTime, because timer is used here without a null check.
	 */
	public static void cancelTimer(){
		timer.cancel();
		timer = null;
	}	
}
