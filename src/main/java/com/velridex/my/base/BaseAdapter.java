/*
 * Base for RecyclerView adapters: subclasses supply the layout id, the holder and bindItem. It
 * inflates rows, wires an optional row click listener and counts items from the list it was given.
 * The list is kept by reference, so changes made through getItems show in the count after a notify
 * call.
 */
package com.velridex.my.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;

import java.util.List;

public abstract class  BaseAdapter<ItemType,VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private List<ItemType> items;
    private OnItemClickListener<ItemType> itemClickListener;

    public BaseAdapter(List<ItemType> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        // Item and position are captured at bind time, so a click reports the values from this
        // holder's last bind.
        final ItemType item = getItems().get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, row clicks do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });

        bindItem(holder,position);
    }

    @Override
    public int getItemCount() {
        // items must not be null.
        return items.size();
    }

    @Override
    @NonNull
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layoutId = getLayoutId(viewType);
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return createViewHolder(viewType,view);
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract VH createViewHolder(int viewType,View itemView);

    public abstract void bindItem(@NonNull VH holder, final int position);

    /**
     * Returns this so calls can be chained.
     */
    public BaseAdapter<ItemType, VH> setItemClickListener(OnItemClickListener<ItemType> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public List<ItemType> getItems() {
        return items;
    }

    public interface OnItemClickListener<ItemType>  {
        void onItemClick(int position, ItemType item);
    }

}
