/*
 * A RecyclerView adapter that binds a list of Diary entries to diary_list_item rows, showing the
 * picture, body, date with weekday and any sticker. onBindViewHolder fills each row, and
 * setSticker2 looks up the sticker in PR.stickerList by month and day. Clicks on a row go to the
 * OnItemClickListener with the row's position and its Diary.
 */
package princ.care.bwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.DPIUtil;
import princ.care.bwidget.PRUtil.FileDateUtil;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.ViewHolder> {
    /**
     * These statics are set once, when the class is loaded, so every adapter instance uses the
     * language in effect at that moment.
     */
    static Locale locale = Locale.getDefault();
    static String languages = locale.getLanguage();
    static String KOREAN = "ko";
    private ArrayList<Diary> localDataSet;
    private OnItemClickListener itemClickListener;
    private int mMainPicHeight;
    private int px30 = 0;

    /**
     * Rows that have a picture get the height mainPicHeight. px30, 30 dp in pixels, sizes both
     * sticker images.
     */
    public DiaryAdapter(ArrayList<Diary> dataSet, int mainPicHeight) {
        localDataSet = dataSet;
        mMainPicHeight = mainPicHeight;
        px30 = DPIUtil.getInstance().dp2px(30.0f);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClicked(int position, Diary data);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBody, tvDate;
        private ImageView ivBack, ivIcon, ivPicture;
        public ViewHolder(View view) {
            super(view);
            tvBody = (TextView)view.findViewById(R.id.textView51);
            tvDate = (TextView)view.findViewById(R.id.textView53);
            ivBack = (ImageView)view.findViewById(R.id.imageView355);
            ivIcon = (ImageView)view.findViewById(R.id.imageView35);
            ivPicture = (ImageView)view.findViewById(R.id.imageView48);
        }
    }

    @Override
    public DiaryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diary_list_item, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an item is being removed or changed, the position can be NO_POSITION; the
                // listener then receives -1 and null. setOnItemClickListener must be called before
                // any row is clicked, because the listener is called without a null check.
                final int pos = viewHolder.getBindingAdapterPosition();
                Diary data = null;
                if(pos != RecyclerView.NO_POSITION) {
                    data = localDataSet.get(pos);
                }
                itemClickListener.onItemClicked(pos, data);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DiaryAdapter.ViewHolder viewHolder, int position) {
        Diary diary = localDataSet.get(position);
        // Both branches reset the height and the bitmap, so a recycled row never keeps a previous
        // entry's picture. With no picture, the image view is collapsed to zero height.
        if(diary.bmPicture != null) {
            ViewGroup.LayoutParams params = viewHolder.ivPicture.getLayoutParams();
            params.height = mMainPicHeight;
            viewHolder.ivPicture.setLayoutParams(params);
            viewHolder.ivPicture.setImageBitmap(diary.bmPicture);
        } else {
            ViewGroup.LayoutParams params = viewHolder.ivPicture.getLayoutParams();
            params.height = 0;
            viewHolder.ivPicture.setLayoutParams(params);
            viewHolder.ivPicture.setImageBitmap(null);
        }
        viewHolder.tvBody.setText(diary.sBody);
        // The FileDateUtil format is the default. For Korean it is replaced with a zero-padded
        // year.month.day, where month 3 and day 7 give ".03.07".
        String dateString = FileDateUtil.getModifiedDate((diary.dDate.getTimeInMillis()));
        if (languages.equals(KOREAN)) {
            int nYear = diary.dDate.get(Calendar.YEAR);
            int nMonth = diary.dDate.get(Calendar.MONTH) + 1;
            int nDay = diary.dDate.get(Calendar.DAY_OF_MONTH);
            String sMonth = "" + nMonth;
            if (nMonth < 10) {
                sMonth = "0" + nMonth;
            }
            String sDay = "" + nDay;
            if (nDay < 10) {
                sDay = "0" + nDay;
            }
            dateString = nYear + "." + sMonth + "." + sDay;
        }
        viewHolder.tvDate.setText(dateString + " " + PR.getYoilEn(diary.dDate));
        // Passes Calendar's 0-based month, the same form that setSticker2 reads from each
        // StickerItem.
        setSticker2(viewHolder.ivBack, viewHolder.ivIcon, diary.dDate.get(Calendar.MONTH), diary.dDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Scans PR.stickerList and takes the first sticker whose month and day match; the year is not
     * compared. The icon rule matches DetailViewActivity: ids below 10000 show a tinted sticker
     * alone, and ids of 10000 and above show a tinted background with the icon at nIconId-10000.
     * Both images are then set to px30 high.
     */
    public void setSticker2(ImageView img1, ImageView img2, int nMonth, int nDay) {
        StickerItem stickerItem = null;
        for (int i = 0; i < PR.stickerList.size(); i++) {
            StickerItem item = PR.stickerList.get(i);
            int day = item.dDate.get(Calendar.DAY_OF_MONTH);
            int month = item.dDate.get(Calendar.MONTH);
            if(nDay == day && nMonth == month) {
                stickerItem = item;
                break;
            }
        }
        if(stickerItem != null) {
            if(stickerItem.nIconId < 10000) {
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.VISIBLE);
                img2.setImageResource(PR.getStikerResId(stickerItem.nIconId));
                PR.setImageColorFilter(img2, stickerItem.nColor);
            } else {
                img1.setVisibility(View.VISIBLE);
                img1.setImageResource(R.drawable.stiker_back);
                PR.setImageColorFilter(img1, stickerItem.nColor);
                PR.setImageColorFilterDelete(img2);
                img2.setVisibility(View.VISIBLE);
                img2.setImageResource(PR.getIconResId(stickerItem.nIconId - 10000));
            }
            ViewGroup.LayoutParams params = img1.getLayoutParams();
            params.height = px30;
            img1.setLayoutParams(params);
            ViewGroup.LayoutParams params1 = img2.getLayoutParams();
            params1.height = px30;
            img2.setLayoutParams(params1);
        } else {
            // Hiding both images when nothing matches keeps a recycled row from showing a stale
            // sticker.
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so changes to that list need a
        // notify call on this adapter.
        return localDataSet.size();
    }
}
