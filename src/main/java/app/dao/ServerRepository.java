/*
 * Room data access for the local server list: replacing the whole list, looking up a row by id,
 * and marking one row as the current choice through profileName.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import java.util.List;

/**
 * The servers table. Every method blocks, so callers run them off the main thread.
 */
@Dao
public interface ServerRepository {
    @Query("SELECT * FROM servers")
    List<Server> loadServers();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM servers WHERE id = :id")
    Server getServerById(int id);

    @Query("DELETE FROM servers")
    void clearServers();

    // REPLACE also lets a stored server be saved again with its profileName.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertServers(List<Server> servers);

    /**
     * Clearing every profileName before the chosen server is saved leaves at most one marked row.
     * Example for getSelectedServer: take rows 2 and 7 with no profileName and row 5 with one.
     * They sort as 5, 2, 7, because profileName IS NULL is 0 for row 5. With no row marked, row 2,
     * the lowest id, comes first, and an empty table gives null.
     */
    @Query("UPDATE servers SET profileName = NULL")
    void clearProfileNames();

    /**
     * The server AUTO and the reconnect use: the one last chosen to connect (the only stored row
     * with a profileName, see ConnectBtnClickedSuspend), else the first one.
     */
    @Query("SELECT * FROM servers ORDER BY profileName IS NULL, id LIMIT 1")
    Server getSelectedServer();
}
