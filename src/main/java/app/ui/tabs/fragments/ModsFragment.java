/*
 * Shows the mod catalogue from the static Constants.modsList and lets the user open a mod or like
 * and unlike it. onCreateView builds the view and a CollectionStore. onViewCreated registers on
 * the event bus, builds a ContentDownloader and wires a ModsAdapter to the shared list, choosing
 * between the list and the empty view. Clicks from the adapter come back to onItemClicked, which
 * either passes the mod as JSON to the host or flips its flag and writes it to the store.
 * onDestroy removes the downloader, the store and the fragment from the bus.
 */
package app.ui.tabs.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.CollectionStore;
import app.content.ContentDownloader;
import app.ui.tabs.adapters.ModsAdapter;
import app.ui.tabs.data.ModRepository;

import b.x.y;

import com.solratia.luckyblockmcpe.Model.Bus.Events;
import com.solratia.luckyblockmcpe.Model.Bus.GlobalBus;
import com.solratia.luckyblockmcpe.Model.Constants.Constants;
import com.solratia.luckyblockmcpe.Model.Interface.ComInterface;
import com.solratia.luckyblockmcpe.Model.Interface.clickInterface;
import com.solratia.luckyblockmcpe.R;

import org.greenrobot.eventbus.Subscribe;

public class ModsFragment extends Fragment implements clickInterface {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ModsAdapter modsAdapter;
    public LinearLayout emptyView;
    public ComInterface comInterface;

    public ContentDownloader modManager;
    public CollectionStore favouriteManager;

    // Teardown: stop listening for bus events
    @Override
    public void onDestroy() {
        super.onDestroy();
        modManager.unregisterBus();
        favouriteManager.unregisterBus();
        GlobalBus.getSharedBus().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mod, container, false);

        recyclerView = view.findViewById(R.id.ModRecyclerView);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        emptyView = view.findViewById(R.id.alterHolder);

        recyclerView.setLayoutManager(layoutManager);

        // Built here rather than in onViewCreated, so it already exists before the adapter is set
        // and any row click can reach onItemClicked.
        favouriteManager = new CollectionStore(getContext());

        return view;
    }

    @Subscribe
    public void getMessage(Events.DataControllerToDestination message){
    }

    @Subscribe
    public void getMods(Events.RoomDatabaseController controller){
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GlobalBus.getSharedBus().register(this);
        final Context context = getContext();

        modManager = new ContentDownloader();

        // A null list shows only the empty view and sets no adapter, so no row clicks can arrive.
        if (Constants.modsList != null){
            String ver = y.h();
            // Visibility follows the size of the list parseConfig returns for ver, while the
            // adapter below is built on Constants.modsList in both cases; with a size of 0 the
            // list is hidden but still gets its adapter.
            if (ModRepository.getInstance().parseConfig(ver).getModsList().size() == 0){
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            // The adapter holds Constants.modsList itself, so toggleLike changes the shared Mods
            // entries seen by any other user of that list.
            modsAdapter = new ModsAdapter(Constants.modsList, this);
            recyclerView.setAdapter(modsAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context here is the host, which must implement ComInterface or this cast throws.
        comInterface = (ComInterface)getContext();
    }

    @Override
    public void onItemClicked(int pos, String click) {
        if (click.equals("view")){
            comInterface.onMessageReceived(ModRepository.getInstance().gson.toJson(modsAdapter.mods.get(pos)));
        }else if (click.equals("like")){
            // toggleLike runs first, so the mod passed on already carries its new flag. A like
            // sends "1" with updateMods, and an unlike sends "0" with deleteMods.
            modsAdapter.toggleLike(pos);
            favouriteManager.updateMods(modsAdapter.mods.get(pos), pos);
        }else if (click.equals("unlike")){
            modsAdapter.toggleLike(pos);
            favouriteManager.deleteMods(modsAdapter.mods.get(pos), pos);
        }
    }
}
