/*
 * Renders a list of Mods as favourite rows, each with an image, a name, a heart icon and a lock
 * badge, and reports taps to a clickInterface. The holder turns a tap on the row into "view" and a
 * tap on the heart into "unlike", passing the row's adapter position. The listener acts on the
 * mods list, while this adapter only reads it through get and size.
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

public class FavouriteAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so removals the listener makes through this field change what
     * getItemCount and onBindViewHolder see.
     */
    public List<Mods> mods;
    public clickInterface listener;

    public FavouriteAdapter(List<Mods> mods, clickInterface listener) {
        this.mods = mods;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FavouriteViewHolder(layoutInflater.inflate(R.layout.unit_fav, parent ,false));
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image, lock;
        public ImageView likeIcon;
        public TextView title;

        public FavouriteViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title_textview);
            likeIcon = itemView.findViewById(R.id.like_image_icon);
            lock = itemView.findViewById(R.id.lock);

            // The row and the heart share this holder as their listener, and onClick tells them
            // apart by comparing the tapped view by identity.
            itemView.setOnClickListener(this);
            likeIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView){
                listener.onItemClicked(getAdapterPosition(), "view");
            } else if (v == likeIcon){
                listener.onItemClicked(getAdapterPosition(), "unlike");
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder)holder;
        Mods mod = mods.get(position);

        ImageLoader.get().load(mod.getImage()).into(favouriteViewHolder.image, null);
        favouriteViewHolder.title.setText(mod.getName());

        // Flags are strings: only "1" draws the red heart, while "0" or any other value draws the
        // inactive one.
        if (mod.getLike().equals("1")){
            favouriteViewHolder.likeIcon.setImageResource(R.drawable.red_heart);
        } else {
            favouriteViewHolder.likeIcon.setImageResource(R.drawable.fav_inactive);
        }

        // GONE rather than INVISIBLE, so an unlocked row keeps no space for the badge; the else
        // branch also resets a recycled holder that last showed a locked mod.
        if (mod.getLock().equals("1")){
            favouriteViewHolder.lock.setVisibility(View.VISIBLE);
        } else {
            favouriteViewHolder.lock.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mods.size();
    }
}
