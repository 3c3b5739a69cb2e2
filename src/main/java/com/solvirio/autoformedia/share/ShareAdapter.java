/*
 * Supplies the four share cells. Each cell is a TextView showing a name with its icon above it,
 * both taken from the same index of two parallel arrays, and its position also serves as the item
 * id.
 */
package com.solvirio.autoformedia.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvirio.autoformedia.R;

/**
 * Cells of the share sheet, in the order MyBottomSheetDialog shares by position: 0 WeChat,
 * 1 QQ, 2 WeChat Moments, 3 Sina Weibo.
 */
public class ShareAdapter extends BaseAdapter {
    /**
     * NAMES and ICONS must keep the same length and order; getCount uses NAMES only, so a shorter
     * ICONS would throw for the last cells.
     */
    private static final String[] NAMES = {"微信", "QQ", "朋友圈", "新浪微博"};
    private static final int[] ICONS = {R.mipmap.share_wechat, R.mipmap.share_qq, R.mipmap.share_moments, R.mipmap.share_weibo};

    private Context mContext;

    public ShareAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; the root of item_share must be a TextView for this
        // cast.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false));
        cell.setText(NAMES[position]);
        // The icon sits on top with the text below it, and the drawable keeps its own size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
        return cell;
    }
}
