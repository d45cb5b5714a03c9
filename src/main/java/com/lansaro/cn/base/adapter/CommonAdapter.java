package com.lansaro.cn.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansaro.cn.util.LogUtils;

import java.util.List;

/**
 * A common adapter for ListView, GridView and RecyclerView.
 *
 * @param <T> The type of the item.
 */
public abstract class CommonAdapter<T> extends AbsListAdapter<T> {

    private LayoutInflater mLayoutInflater;

    public CommonAdapter(Context context, List<T> list, @LayoutRes int layoutRes) {
        super(context, list, layoutRes);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CommonAdapter(Context context, List<T> list, ItemTypeSupport<T> itemTypeSupport) {
        super(context, list, itemTypeSupport);
        mLayoutInflater = LayoutInflater.from(context);
    }




    /**
     * Inflate an item's layout and return a holder for it.
     * The holder is then passed to
     * {@link #bindItem(BaseViewHolder, int, int, Object)}.
     * <p>
     * In most cases, this method can be used. However, if the convertView is reusable,
     * you should override this method and reuse the views in it with convertView, like
     * <code>
     * if(convertView == null) {
     * convertView = inflateView(parent, viewType);
     * }
     * myView = (TextView)convertView.findViewById(id);
     * </code>
     *
     * @return A holder whose layout matches the one from ItemTypeSupport.
     */
    @Override
    @CallSuper
    public BaseViewHolder obtainViewHolder(@Nullable View convertView, ViewGroup parent, int viewType) {
        // Always inflates or wraps; subclasses that override still have to return a holder whose
        // itemView is the row view that gets shown.
        return inflateViewHolder(convertView, parent, viewType);
    }


    /**
     * Inflates the item layout when convertView is null, otherwise wraps convertView.
     */
    @CallSuper
    public BaseViewHolder inflateViewHolder(@Nullable View convertView, ViewGroup parent, int viewType) {
        // A null convertView means there is nothing to reuse, so a new row is inflated.
        if (convertView == null) {
            // The parent is passed so the root's layout params are resolved, but attachToRoot is
            // false because the list attaches the row itself. Without type support, every row uses
            // the single layoutRes.
            View rootView = mLayoutInflater.inflate(
                    itemTypeSupport == null ? layoutRes : itemTypeSupport.getLayoutRes(viewType),
                    parent, false);
            return BaseViewHolder.getHolder(null, rootView);
        }
        return BaseViewHolder.getHolder(convertView, null);
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("StaticFieldLeak")
    public void diff(DefaultDiffCallback<T> diffCallback) {
        // Does nothing when the new list is null or empty, and throws when the adapter is not
        // attached to a RecyclerView.
        if (isValidDiff(diffCallback)) {
            new AsyncTask<Void, Void, DiffUtil.DiffResult>() {

                @Override
                protected DiffUtil.DiffResult doInBackground(Void... params) {
                    return diffInBackground(params);
                }

                protected DiffUtil.DiffResult diffInBackground(Void... params) {
                    // Runs on a background thread, so neither list held by the callback may be
                    // changed until the result is dispatched.
                    return DiffUtil.calculateDiff(diffCallback);
                }

                @Override
                protected void onPostExecute(DiffUtil.DiffResult result) {
                    dispatchResult(result);
                }

                protected void dispatchResult(DiffUtil.DiffResult result) {
                    // Runs on the main thread. The data is swapped before the updates are
                    // dispatched, so the counts RecyclerView checks while applying them already
                    // match the new list.
                    setData(diffCallback.getNewList());
                    if (result != null) {
                        result.dispatchUpdatesTo(CommonAdapter.this);
                    }
                }
            }.execute();
        }
    }

    private boolean isValidDiff(DefaultDiffCallback<T> diffCallback) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("'diff(DefaultDiffCallback)' only works with RecyclerView");
        } else {
            // Because an empty new list is rejected, diff can never clear the adapter.
            if (diffCallback == null || diffCallback.getNewListSize() < 1) {
                LogUtils.logWithTag(TAG, "Invalid size of the new list.");
                return false;
            }
        }
        return true;
    }


}
