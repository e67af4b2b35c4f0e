/*
 * A coroutine body written as a SuspendLambda. create makes a fresh copy for each launch, invoke
 * runs it, and invokeSuspend does the blocking profile and database work in one pass with no
 * suspension points. It reads and writes the fragment's selectedServer, connectedServer and
 * serverRepository, so it acts on whatever the fragment holds when it runs.
 */
package app.fragment.main;

import com.sellanor.vpnproxy.fastprivatevpn.models.Server;

import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The connect work the connectivity checks launch on the IO dispatcher: the server to connect is the
 * selected one, or for AUTO the repository's selected server; then its profile is fetched and the VPN
 * started (the connect callback starts it on the main thread), and the server is stored again as the
 * only row with a profileName, so that it becomes the repository's selected server.
 */
public final class ConnectBtnClickedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    public ConnectBtnClickedSuspend(MainFragment fragment, Continuation completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ConnectBtnClickedSuspend(this.fragment, completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ConnectBtnClickedSuspend) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        MainFragment fragment = this.fragment;
        Server server = fragment.selectedServer;
        // Example: with AUTO (id -1) selected and the table holding rows 2 and 5, with 5 marked,
        // connectedServer becomes row 5; with an empty table it becomes null.
        fragment.connectedServer = server.getId() == Server.auto().getId() ? fragment.serverRepository.getSelectedServer() : server;
        // The server is stored only after this step, so the row is saved with whatever profileName
        // the server has by then.
        fragment.fetchProfileAndStartVPN();
        if (fragment.connectedServer != null) {
            fragment.serverRepository.clearProfileNames();
            fragment.serverRepository.insertServers(Collections.singletonList(fragment.connectedServer));
        }
        return Unit.INSTANCE;
    }
}
