/*
 * Shows a paged list of recommended books for one column, filled from a network query that fetches
 * 30 books per page. The owning screen sends event 14 to read the column id, sort id and title
 * from the Intent and start the first refresh; event 2 stops the handler loop. Each query is built
 * in dispatchQueryIfNeeded, and its result or error comes back through MActionListener2, which
 * posts to mH so the shared book list and refresh indicators are updated from the handler. The
 * adapter reads that same list, and a five-second handler loop toggles the go-to-top button.
 */
package com.norsavik.android.sfreader.ui.city;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.main.ZQBinder;
import com.norsavik.android.sfreader.main.ZQUtils;
import com.norsavik.android.sfreader.pool.ZQThreadDispatcher;
import com.norsavik.android.sfreader.widget.StarRankView;
import com.norsavik.android.sfreader.widget.recyclerview.RefreshRecyclerView;
import com.lectek.android.sfreader.util.ToastUtil;
import com.surfingread.httpsdk.bean.From_tag_enum;
import com.surfingread.httpsdk.bean.ZQBookInfo;
import com.surfingread.httpsdk.bean.ZQCityRecommendMoreInfo;
import com.surfingread.httpsdk.constant.ActionConstant;
import com.surfingread.httpsdk.http.callback.ActionListenerStub;
import com.surfingread.httpsdk.http.face.norsavik.QryBookShelfWithColumnOrTypeAction;

import java.util.ArrayList;

import logic.action.AddViewPointAction;

public class ZQCityRecommendMoreContentView extends FrameLayout implements RefreshRecyclerView.RefreshListener{
    Context mContext = null;
    RefreshRecyclerView mRefreshRecylerView;
    ZQCityRecommendMoreRecyclerViewDataAdapter mRecommendMoreRecyclerDataAdapter;

    private int mColumnId;
    private int mFirstSortId;
    private String mColumnName;

    /**
     * Holds the size of the most recently received page rather than a running total; starting at 1
     * means it is below the page size until a first full page arrives.
     */
    private int mTotalRecommendMoreCount = 1;
    private int mCurrentRecommendMorePage = 1;
    ArrayList<ZQBookInfo> mRecommendMoreBookList = new ArrayList<ZQBookInfo>();

    /**
     * Polling loop for the go-to-top button: message 0 re-sends itself every 5000 ms until
     * handleUninitData removes it.
     */
    protected Handler mH = new Handler() {
        public void handleMessage(Message m) {
            if (0 == m.what) {
                // Shows the button once the last visible position is 5 or more, e.g. position 7
                // shows it and position 3 hides it.
                if(5 <= ZQCityRecommendMoreContentView.this.mRefreshRecylerView.getLastPosition())
                {
                    findViewById(R.id.zqListViewGoTop).setVisibility(View.VISIBLE);
                }
                else
                    findViewById(R.id.zqListViewGoTop).setVisibility(View.GONE);
                mH.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    private ZQCityRecommendMoreContentView(Context c) {
        super(c);
        mContext = c;
        buildLayoutTree(c);
    }

    /**
     * Only way to create the view, since the constructor is private.
     */
    public static ZQCityRecommendMoreContentView newZQCityRecommendMoreContentView(Context c) {
        return new ZQCityRecommendMoreContentView(c);
    }

    private void buildLayoutTree(Context c) {
        View v = View.inflate(c, R.layout.zq_city_recommend_more, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Tapping the go-to-top button scrolls the list back to the first item.
        findViewById(R.id.zqListViewGoTop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshRecylerView.smoothScrollToPosition(0);
            }
        });

        mRecommendMoreRecyclerDataAdapter = new ZQCityRecommendMoreRecyclerViewDataAdapter();
        mRefreshRecylerView = v.findViewById(R.id.zqCityRecommendMoreRecyclerView);
        mRefreshRecylerView.setRefreshListener(this);
        // Pull-to-refresh is turned off, so the initial load started from handleInitData is what
        // triggers onSwipeRefresh.
        mRefreshRecylerView.enableSwipeRefresh(false);
        mRefreshRecylerView.setAdapter(mRecommendMoreRecyclerDataAdapter);
        // Starts the go-to-top polling loop handled in mH.
        mH.sendEmptyMessageDelayed(0,5000);
    }

    /**
     * Event 14 carries the launching Intent and sets the list up; event 2 tears it down; any other
     * event is ignored.
     */
    public void handleEvent(int nEvent, ZQBinder.BinderData data) {
        if(14 == nEvent)
        {
            handleInitData(data);
        }
        else if(2 == nEvent){
            handleUninitData();
        }
    }

    protected void handleInitData(ZQBinder.BinderData data){
        // The binder data must hold an Intent; missing integer extras default to 0.
        Intent intent = (Intent)data.getObject();
        mColumnId = intent.getIntExtra("zq_column_id",0);
        mFirstSortId = intent.getIntExtra("zq_sort_id",0);
        mColumnName = intent.getStringExtra("zq_column_name");
        // The context must be an AppCompatActivity for the toolbar cast to succeed.
        ZQUtils.buildToolBar((AppCompatActivity) mContext, mColumnName);
        mRefreshRecylerView.startSwipeAfterViewCreate();
    }

    protected void handleUninitData() {
        // Removing message 0 stops the five-second go-to-top loop so it no longer re-posts itself.
        mH.removeMessages(0);
    }

    @Override
    public void onSwipeRefresh() {
        dispatchQueryIfNeeded();
        // Clears the accumulated books and resets the paging counters to page 1.
        mRecommendMoreBookList.clear();
        mTotalRecommendMoreCount = 1;
        mCurrentRecommendMorePage = 1;
    }

    @Override
    public void onLoadMore() {
        // More pages are requested only when the last page came back full (30 books); a page of,
        // say, 12 books ends paging.
        if (mTotalRecommendMoreCount >= 30){
            mCurrentRecommendMorePage++;
            dispatchQueryIfNeeded();
        }
    }


    /**
     * Builds the query for the current column, sort and page with a page size of 30 and hands it
     * to the dispatcher; results arrive in MActionListener2.
     */
    protected void dispatchQueryIfNeeded(){
        QryBookShelfWithColumnOrTypeAction action = new QryBookShelfWithColumnOrTypeAction(mContext, ActionConstant.phone_number, mColumnId , mFirstSortId , mCurrentRecommendMorePage, 30, From_tag_enum.FROMBOOKCITYMORE, new MActionListener2());
        //埋点
        action.BuriedPoint(-1, -1, mColumnId);
        action.BuriedPoint_Banner(From_tag_enum.FROMBOOKCITYMORE.getValue());
        ZQThreadDispatcher.dispatch(action);
    }

    /**
     * Called from the listener's error callbacks; posting to mH stops both the refresh and
     * load-more indicators and shows the connection toast from the handler.
     */
    protected void ToastUserOfNetworkError(){
        mH.post(new Runnable(){
            @Override
            public void run() {
                mRefreshRecylerView.notifySwipeFinish();
                // Passing true to notifyLoadMoreFinish matches what a full page passes in the
                // success path.
                mRefreshRecylerView.notifyLoadMoreFinish(true);
                ToastUtil.showToast(mContext,R.string.conection_unavailable);
            }
        });
    }

    /**
     * Adapter over mRecommendMoreBookList; every row uses the same layout and holder type.
     */
    protected class ZQCityRecommendMoreRecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.zq_city_recommend_list_item_list_item, parent, false);
            return new RecyclerViewHolder_Data(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions map directly onto the shared book list, which only the handler-posted
            // success callback appends to.
            ZQBookInfo info = mRecommendMoreBookList.get(position);
            RecyclerViewHolder_Data data = (RecyclerViewHolder_Data)holder;
            data.updateData(info);
        }

        @Override
        public int getItemCount() {
            return mRecommendMoreBookList.size();
        }

        protected class RecyclerViewHolder_Data extends RecyclerView.ViewHolder {
            private View mItemView;
            private ImageView mIvCover;
            private ImageView mIvType;
            private TextView mTvTtitle;
            private TextView mTvAuthor;
            private TextView mTvShortInfo;
            private TextView mTvBookPopularity;
            private TextView mTvBookRateScore;
            private StarRankView mSrRankView;

        	public RecyclerViewHolder_Data(View itemView) {
        		super(itemView);
        		mItemView = itemView;
        		mIvType = itemView.findViewById(R.id.zqCityRecommendListItemType);
        		mIvCover = itemView.findViewById(R.id.zqCityRecommendListItemCover);
        		mTvTtitle = itemView.findViewById(R.id.zqCityRecommendListItemTitle);
                mTvAuthor = itemView.findViewById(R.id.zqCityRecommendListItemAuthor);
                mTvShortInfo = itemView.findViewById(R.id.zqCityRecommendListItemShortInfo);
                mTvBookRateScore = itemView.findViewById(R.id.zqBookInfoBookRateScore);
                mTvBookPopularity = itemView.findViewById(R.id.zqBookInfoBookPopularity);
                mSrRankView = itemView.findViewById(R.id.zqBookInfoBookRate);
        	}

        	public void updateData(final ZQBookInfo info){
        		// Resets the cover to the default image before the async load so a recycled row
        		// does not keep another book's cover meanwhile.
        		mIvCover.setImageBitmap(ZQUtils.getDefaultBookCover());
        		ZQUtils.displayImageAsync(mContext,info.logoUrl, mIvCover);
        		// Concatenating with "" turns either field into a string, so the audio tag appears
        		// when bookType2 or type reads as "2".
        		if ("2".compareToIgnoreCase("" + info.bookType2) == 0 || "2".compareToIgnoreCase("" + info.type) == 0) {
					mIvType.setVisibility(View.VISIBLE);
					mIvType.setBackgroundResource(R.drawable.book_tag_audio);
				}else{
					mIvType.setVisibility(View.GONE);
				}
        		mTvTtitle.setText(info.name);
                mTvAuthor.setText(info.author);
                mTvShortInfo.setText(ZQUtils.getBookDescriptor(info));
                // info.mark must parse as a float; a mark of "4.5" gives star progress 45 and
                // score text "4.5分" after formatting.
                mSrRankView.setProgress((int) (Float.parseFloat(info.mark) * 10));
                mTvBookRateScore.setText(ZQUtils.parseFloatWithFormat(Float.parseFloat(info.mark)) + "分");
                mTvBookPopularity.setText(ZQUtils.getFinalPopularity(info.popularityCount) + "阅读");
                mItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records a view point keyed by book id, then sends pop event 44 with the
                        // book so the host can open it.
                        AddViewPointAction.start("contentColumnContentOpen_" + info.bookId);
                        ZQBinder.dispatchPopEvent(mContext, 44, new ZQBinder.BinderData().setObject(info), 0);
                    }
                });
            }
    	}
    }

    protected class MActionListener2 extends ActionListenerStub {
        @Override
        public void OK(Object obj) {
            // The result is expected to be a ZQCityRecommendMoreInfo; the list update is posted to
            // mH rather than done in the callback.
            final ZQCityRecommendMoreInfo r = (ZQCityRecommendMoreInfo)obj;
            mH.post(new Runnable(){
                @Override
                public void run() {
                    mTotalRecommendMoreCount = r.bookinfos.size();
                    mRecommendMoreBookList.addAll(r.bookinfos);
                    // A full page of 30 tells the list more may follow; fewer ends paging,
                    // matching the check in onLoadMore.
                    mRefreshRecylerView.notifyLoadMoreFinish(mTotalRecommendMoreCount >= 30);
                    mRefreshRecylerView.notifySwipeFinish();
                }
            });
        }

        @Override
        public void ERROR(int resultCode, String message) {
            ToastUserOfNetworkError();
        }

        @Override
        public void HTTPERROR(int statusCode) {
            ToastUserOfNetworkError();
        }
    }
}
