/*
 * Renders the mod catalogue as rows with an image, a name, a description, a heart and a lock
 * badge, and holds the one method that flips a row's like flag. Taps become "view", "like" or
 * "unlike" for a clickInterface listener, with the label chosen from the current flag. In
 * ModsFragment the listener then calls toggleLike, which changes the Mods entry in place and
 * rebinds that row.
 */
package app.ui.tabs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bitmap.loader.ImageLoader;

import com.solratia.luckyblockmcpe.Model.Interface.clickInterface;
import com.solratia.luckyblockmcpe.Model.Mod.Mods;
import com.solratia.luckyblockmcpe.R;

import java.util.List;

public class ModsAdapter extends RecyclerView.Adapter {

    public List<Mods> mods;
    public clickInterface listener;

    public ModsAdapter(List<Mods> mods, clickInterface listener) {
        this.mods = mods;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ModViewHolder(inflater.inflate(R.layout.unit_mod, parent, false));
    }

    public class ModViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView title;
        public ImageView likeImage;
        public ImageView lock;
        public TextView description;

        public ModViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);
            description = itemView.findViewById(R.id.description);
            title = itemView.findViewById(R.id.title);
            lock = itemView.findViewById(R.id.lock);
            likeImage = itemView.findViewById(R.id.like_image);

            likeImage.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == likeImage){
                // The label comes from the flag before any change: "0" sends "like", and anything
                // else sends "unlike". For example, a row whose like is "1" sends "unlike", and
                // toggleLike then sets it to "0".
                if (mods.get(getAdapterPosition()).getLike().equals("0")) {
                    listener.onItemClicked(getAdapterPosition(), "like");
                } else {
                    listener.onItemClicked(getAdapterPosition(), "unlike");
                }
            }else if (v == itemView){
                listener.onItemClicked(getAdapterPosition(), "view");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModViewHolder modViewHolder = (ModViewHolder)holder;
        Mods mod = mods.get(position);

        ImageLoader.get().load(mod.getImage()).into(modViewHolder.image, null);

        // Only "1" counts as liked; every other value shows the inactive heart, and both branches
        // reset recycled holders.
        if (mod.getLike().equals("1")){
            modViewHolder.likeImage.setImageResource(R.drawable.red_heart);
        } else {
            modViewHolder.likeImage.setImageResource(R.drawable.fav_inactive);
        }

        if (mod.getLock().equals("1")){
            modViewHolder.lock.setVisibility(View.VISIBLE);
        } else {
            modViewHolder.lock.setVisibility(View.GONE);
        }

        modViewHolder.description.setText(mod.getDescription());
        modViewHolder.title.setText(mod.getName());
    }

    @Override
    public int getItemCount() {
        return mods.size();
    }

    /**
     * Any value other than "0", including "1", becomes "0". The Mods object is changed in place,
     * so every list holding that same object sees the new flag.
     */
    public void toggleLike(int pos){
        if (mods.get(pos).getLike().equals("0")){
            mods.get(pos).setLike("1");
        } else {
            mods.get(pos).setLike("0");
        }
        // Rebinds only this row so the heart redraws; for example, pos 3 flipped from "0" to "1"
        // now shows red_heart.
        notifyItemRangeChanged(pos, 1);
    }
}
