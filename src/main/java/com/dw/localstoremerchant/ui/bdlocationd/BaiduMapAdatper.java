/*
 * Binds each PoiInfo to one row of the layout passed in, writing its name and address into two
 * TextViews, while CommonAdapter handles inflation and row reuse.
 */
package com.dw.localstoremerchant.ui.bdlocationd;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dw.localstoremerchant.R;

import java.util.List;

/**
 * List adapter for the places around the map center. It shows each place's name and address, in
 * the same row layout as BaiduSearchAdatper.
 */
public class BaiduMapAdatper extends CommonAdapter<PoiInfo> {

    public BaiduMapAdatper(Context context, List<PoiInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, PoiInfo item, int position) {
        // The layout passed as layoutId must contain both ids; each lookup is cached in the row's
        // ViewHolder, so a reused row is not searched again.
        TextView name = (TextView) helper.getView(R.id.adapter_baidumap_location_name);
        TextView address = (TextView) helper.getView(R.id.adapter_baidumap_location_address);
        name.setText(item.name);
        address.setText(item.address);
    }
}
