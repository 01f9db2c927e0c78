/*
 * Shows book search results in a RecyclerView, one inflated row per ZQBookInfo, and opens the
 * book's detail screen when a row is tapped. The list changes only through addBooks, clear and
 * setBooks, and each of them redraws every row with notifyDataSetChanged. onBindViewHolder then
 * passes the book at that position to its BookViewHolder, which fills in the cover, title, tag,
 * author, intro and score.
 */
package com.norsavik.android.sfreader.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsavik.android.sfreader.R;
import com.norsavik.android.sfreader.main.ZQBinder;
import com.norsavik.android.sfreader.main.ZQUtils;
import com.norsavik.android.sfreader.widget.StarRankView;
import com.surfingread.httpsdk.bean.ZQBookInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.BookViewHolder> {

    private Context context;
    /**
     * getItemCount reads this list's size. It is created empty in the constructor and is replaced
     * only by setBooks.
     */
    private List<ZQBookInfo> bookInfos;

    public SearchAdapter(Context context) {
        this.context = context;
        bookInfos = new ArrayList<>();
    }

    public void addBooks(List<ZQBookInfo> books) {
        bookInfos.addAll(books);
        notifyDataSetChanged();
    }

    public void clear() {
        bookInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addBooks or clear calls change
     * that same list.
     */
    public void setBooks(List<ZQBookInfo> books) {
        bookInfos = books;
        notifyDataSetChanged();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_search_item, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        ZQBookInfo book = bookInfos.get(position);
        holder.loadData(book);
    }

    @Override
    public int getItemCount() {
        return bookInfos.size();
    }

    /**
     * An inner class, not static, so loadData can use the adapter's context both to load images
     * and to start the detail activity.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {

        ImageView bookCover;
        ImageView bookTag;
        TextView bookTitle;
        StarRankView starView;
        TextView scoreView;
        View bookLayout;
        TextView bookAuthor;
        TextView bookDescription;

        public BookViewHolder(View itemView) {
            super(itemView);

            bookCover = itemView.findViewById(R.id.book_cover);
            bookTag = itemView.findViewById(R.id.book_tag);
            bookTitle = itemView.findViewById(R.id.book_title);
            starView = itemView.findViewById(R.id.star_rank);
            scoreView = itemView.findViewById(R.id.rank_score);
            bookLayout = itemView.findViewById(R.id.book_layout);
            bookAuthor = itemView.findViewById(R.id.book_author);
            bookDescription = itemView.findViewById(R.id.book_description);
        }

        /**
         * A null book leaves the row's views as they were from its previous binding, because
         * recycled holders are not reset here.
         */
        public void loadData(final ZQBookInfo book) {
            if (book != null) {
                ZQUtils.displayImageAsync(context, book.logoUrl, bookCover);
                bookTitle.setText(book.name);
                // Only a type of "2" shows the tag, using the book_tag_audio image. Any other
                // value hides it with GONE, so a recycled row does not keep a stale tag.
                if ("2".equals(book.type)) {
                    bookTag.setVisibility(View.VISIBLE);
                    bookTag.setImageResource(R.drawable.book_tag_audio);
                } else {
                    bookTag.setVisibility(View.GONE);
                }

                bookAuthor.setText(book.author);
                bookDescription.setText(book.shortIntro);

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZQBinder.BinderData data = new ZQBinder.BinderData().setObject(book);
                        // The adapter must be built with an Activity context, because it is cast
                        // on every tap.
                        ZQUtils.startZQBookInfoActivity((Activity) context, data);
                    }
                };

                // The mark string is scaled by ten for the star progress, so "4.5" becomes 45, and
                // the label shows "4.5分".
                starView.setProgress((int) (Float.parseFloat(book.mark) * 10));
                scoreView.setText(book.mark + "分");

                bookLayout.setOnClickListener(listener);
            }
        }

    }
}
