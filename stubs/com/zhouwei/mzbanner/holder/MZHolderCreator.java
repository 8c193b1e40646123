// Stand-in for com.github.pinguo-zhouwei:MZBannerView (not served here): only the members this app calls.
package com.zhouwei.mzbanner.holder;

/** Makes a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
