// Stand-in for donkingliang ImageSelector's ImageAdapter: the app only names the type (an unused field).
package com.donkingliang.imageselector.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
