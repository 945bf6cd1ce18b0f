/*
 * Supplies suggestion strings to a filterable widget: getView inflates or reuses a row and shows
 * the word at that position, and getFilter hands out one cached filter built over the adapter's
 * list. The filter does no matching; whatever the constraint, it publishes the whole list it
 * captured, then either refreshes or invalidates the views depending on whether that list is
 * empty.
 */
package com.solnoza.wallpaper.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnoza.wallpaper.R;

import java.util.List;

public class SearchAutoTextAdapter extends BaseListAdapter<String>implements Filterable {


    class SearchFilter extends Filter {
        List<String> items = null;

        SearchFilter(List<String> items) {
            this.items = items;
        }

        /**
         * Filter runs this off the main thread; the constraint is ignored and the captured list is
         * returned with its size as the count.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            result.values = items;
            result.count = items.size();
            return result;
        }

        /**
         * Filter runs this on the main thread; the adapter's list is replaced by the result, then
         * a count of 0 calls notifyDataSetInvalidated and any larger count calls
         * notifyDataSetChanged.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setList((List<String>) results.values);
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    private SearchFilter searchFilter;

    public SearchAutoTextAdapter(Context context) {
        super(context);
    }

    public SearchAutoTextAdapter(Context context, String[] temp) {
        super(context, temp);
    }

    public SearchAutoTextAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder=null;
        // A new row is inflated and given a holder stored in its tag; a recycled row gets its
        // holder back from the tag, so views are only looked up once per row.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_search_auto_text,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.mTvSearchWord.setText(list.get(position));

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Built lazily on the first call and then reused, so the filter keeps the list reference
        // that was present at that first call.
        if (searchFilter == null) {
            searchFilter = new SearchFilter(list);
        }
        return searchFilter;
    }
      static class ViewHolder {
        @BindView(R.id.tv_search_word)
        TextView mTvSearchWord;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
