/*
 * Shows the user's saved mods and lets them unlike or open one. Loading is asynchronous:
 * loadCollections on the CollectionStore is called when the tab becomes visible or Retry is
 * tapped, and the result comes back over the shared event bus as a RoomDatabaseController event,
 * which builds a fresh FavouriteAdapter. Row taps return through onItemClicked, where "unlike"
 * deletes the mod from the store and the list, and "view" sends the mod as JSON to the host
 * activity. The fragment and the store both leave the bus in onDestroy.
 */
package app.ui.tabs.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.CollectionStore;
import app.ui.tabs.adapters.FavouriteAdapter;
import app.ui.tabs.data.ModRepository;

import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Interface.ComInterface;
import com.solratia.luckyblockmcpe.Model.Interface.clickInterface;
import com.solratia.luckyblockmcpe.R;

import org.greenrobot.eventbus.Subscribe;

public class FavouriteFragment extends Fragment implements clickInterface {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FavouriteAdapter favouriteAdapter;
    public LinearLayout emptyView;
    public Button retryButton;
    public ComInterface comInterface;

    public CollectionStore favouriteManager;

    // Teardown: stop listening for bus events
    @Override
    public void onDestroy() {
        super.onDestroy();
        favouriteManager.unregisterBus();
        GlobalBus.getSharedBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);

        recyclerView = view.findViewById(R.id.favouriteRecyclerView);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        retryButton = view.findViewById(R.id.btnRetry);
        emptyView = view.findViewById(R.id.alterHolder);

        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    // Reloads the favourites when the flag is set
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a call with true starts a reload; becoming hidden does nothing, and each reload
        // ends in a bus event handled by getMessage.
        if (isVisibleToUser){
            favouriteManager.loadCollections();
        }
    }

    @Subscribe
    public void getMessage(Events.RoomDatabaseController controller){
        // Only an event that carries a list changes the tab: an empty list shows the empty view,
        // and only a non-empty list builds an adapter.
        if(controller.getModList() != null) {
            if (controller.getModList().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The new adapter wraps the event's list directly, so later unlikes remove rows
                // from that same list.
                favouriteAdapter = new FavouriteAdapter(controller.getModList(), this);
                recyclerView.setAdapter(favouriteAdapter);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement ComInterface, or this cast throws ClassCastException at
        // attach time.
        comInterface = (ComInterface)getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GlobalBus.getSharedBus().register(this);

        favouriteManager = new CollectionStore(getContext());

        // Retry asks the store again, and the outcome arrives through getMessage rather than here.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favouriteManager.loadCollections();
            }
        });
    }

    @Override
    public void onItemClicked(int pos, String click) {
        if (click.equals("unlike")){
            // The mod is handed to deleteMods before removal, because removing it shifts later
            // rows and get(pos) would then return the next mod.
            favouriteManager.deleteMods(favouriteAdapter.mods.get(pos), pos);
            favouriteAdapter.mods.remove(pos);

            // Rebinds every row, since rows after pos move up by one: removing pos 1 of 4 leaves
            // three rows, and the mods that were at 2 and 3 are now at 1 and 2.
            favouriteAdapter.notifyDataSetChanged();
        } else if (click.equals("view")){
            // The mod is turned into JSON with the repository's shared Gson, and that string goes
            // to the host activity through comInterface.
            comInterface.onMessageReceived(ModRepository.getInstance().gson.toJson(favouriteAdapter.mods.get(pos)));
        }
    }
}
