/*
 * Exercises concurrent access to one shared BabyMCDataMgr. The constructor starts thirteen threads
 * on the same helper and returns at once without waiting for them. Four call getFlagData for the
 * tutorial flag, five write that flag to 0 with setFlagData, and four call getCheckList(1, 1).
 * Each thread makes 100 calls, logs one line per call and sleeps 10 ms between calls, so a run
 * lasts roughly a second or more and makes 1300 calls.
 */
package princ.care.bwidget;

import android.content.Context;
import android.util.Log;

public class DataMultiTheadTest {

    DataMultiTheadTest(Context ctx){
        BabyMCDataMgr helper = new BabyMCDataMgr(ctx);

        readThread rt = new readThread(helper);
        rt.start();

        readThread rt2 = new readThread(helper);
        rt2.start();

        readThread rt3 = new readThread(helper);
        rt3.start();

        readThread rt4 = new readThread(helper);
        rt4.start();

        setThread st = new setThread(helper);
        st.start();

        setThread st2 = new setThread(helper);
        st2.start();

        setThread st3 = new setThread(helper);
        st3.start();

        setThread st4 = new setThread(helper);
        st4.start();

        setThread st5 = new setThread(helper);
        st5.start();


        readThread2 rt_2 = new readThread2(helper);
        rt_2.start();

        readThread2 rt2_2 = new readThread2(helper);
        rt2_2.start();

        readThread2 rt3_2 = new readThread2(helper);
        rt3_2.start();

        readThread2 rt4_2 = new readThread2(helper);
        rt4_2.start();
    }


    /**
     * Reads the tutorial flag; an interrupted sleep is swallowed and the loop simply goes on.
     */
    class readThread extends Thread {
        private BabyMCDataMgr helper;

        readThread(BabyMCDataMgr helper) {
            this.helper = helper;

        }

        @Override
        public void run() {
            for(int i = 0; i < 100; i++) {
                helper.getFlagData(BabyMCDataMgr.FLAG_TUTORIAL, 0);
                Log.i(this.getClass().getName(), "READ DATA!");

                try {
                    Thread.sleep(10);
                } catch(Exception e){}
            }
        }
    }

    /**
     * Every writer stores the same value 0, so the flag ends at 0 whatever order the writes land
     * in.
     */
    class setThread extends Thread {
        private BabyMCDataMgr helper;

        setThread(BabyMCDataMgr helper) {
            this.helper = helper;

        }

        @Override
        public void run() {
            for(int i = 0; i < 100; i++) {
                helper.setFlagData(BabyMCDataMgr.FLAG_TUTORIAL, 0);
                Log.i(this.getClass().getName(), "SET DATA!");

                try {
                    Thread.sleep(10);
                } catch(Exception e){}
            }
        }
    }


    /**
     * Reads check-list data through BabyMCDataMgr rather than CheckDataMgr, with both arguments
     * fixed at 1.
     */
    class readThread2 extends Thread {
        private BabyMCDataMgr helper;

        readThread2(BabyMCDataMgr helper) {
            this.helper = helper;

        }

        @Override
        public void run() {
            for(int i = 0; i < 100; i++) {
                helper.getCheckList(1, 1);
                Log.i(this.getClass().getName(), "READ DATA2!");

                try {
                    Thread.sleep(10);
                } catch(Exception e){}
            }
        }
    }

}
