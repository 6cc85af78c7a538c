/*
 * Horizontal RecyclerView list with one row per game id. setGameIds replaces the ids and redraws
 * the whole list. For each row, bind looks up that id's game info, loads the icon and name, and
 * attaches a click handler that passes the id to the current listener. A row whose id has no game
 * info is shown blank and does not respond to taps.
 */
package com.cmcm.cmgame.home.quit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ad.gameinfo.GameInfoProvider;
import com.cmcm.cmgame.gamedata.GameInfo;
import com.cmcm.cmgame.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list and copies the caller's ids into it, so later changes to the
     * caller's list are not shown until setGameIds is called again.
     */
    private List<String> gameIds = new ArrayList<>();
    /**
     * Captured into each row's click handler when the row is bound, so setting a new listener only
     * affects rows bound after that.
     */
    private GameListAdapter.ItemClickListener itemClickListener = null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);

        // There is only one row layout, so viewType is ignored.
        return new GameListAdapter.GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GameListAdapter.GameViewHolder) holder).bind(gameIds.get(position), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return gameIds.size();
    }

    public void setGameIds(List<String> gameIds) {
        this.gameIds.clear();
        this.gameIds.addAll(gameIds);
        // Redraws every visible row instead of animating individual changes.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(String gameId);
    }

    /**
     * Static, so a row holds no reference to the adapter; it receives the listener through bind.
     */
    private static class GameViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        GameViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon_iv);
            this.name = (TextView) itemView.findViewById(R.id.name_tv);
        }

        /**
         * Rows are recycled, so each bind has to set or clear the icon, name and click handler;
         * otherwise a row would keep content left over from another game.
         */
        private void bind(final String gameId, final ItemClickListener listener) {
            GameInfo gameInfo = GameInfoProvider.getGameInfo(gameId);
            // If an id has no game info, the icon, name and click handling are cleared for this
            // row.
            if (gameInfo == null) {
                icon.setImageDrawable(null);
                name.setText(null);
                itemView.setOnClickListener(null);
                return;
            }
            ImageLoader2.load(icon.getContext(), gameInfo.getIconUrlSquare(), icon);
            name.setText(gameInfo.getName());
            bindClick(gameId, listener);
        }

        private void bindClick(final String gameId, final ItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener can be null at bind time, so the check runs when the row is
                    // tapped.
                    if (listener != null) {
                        listener.onItemClick(gameId);
                    }
                }
            });
        }
    }
}
