/*
 * Room database with one table, servers, built from the Server entity; serverDao returns the
 * queries, which Room implements.
 */
package com.sellanor.vpnproxy.fastprivatevpn.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.dao.ServerRepository;

import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

/**
 * The local copy of the server list. MainFragment builds it once and keeps it in instance.
 */
@Database(entities = {Server.class}, version = 1, exportSchema = false)
public abstract class ServersDatabase extends RoomDatabase {
    // Marked volatile so that a database built on one thread is seen complete by the others.
    public static volatile ServersDatabase instance;

    public abstract ServerRepository serverDao();
}
