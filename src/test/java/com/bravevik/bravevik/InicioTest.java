/*
 * Robolectric test of the launcher flow against a local AppServer. Inicio is built from the
 * package's launch intent and given a user and a client. Its button must start Inventario with
 * both extras, and Inventario must then show the client's route from the server. Building Inicio
 * again with the user under "valor" must refill the user field.
 */
package com.bravevik.bravevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import appserver.AppServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts the app as the launcher does, with the server stand-in up, and opens a client's inventory.
@RunWith(RobolectricTestRunner.class)
public class InicioTest {
    @Test
    public void launcherOpensInventarioForTheClient() throws Exception {
        // Background AsyncTask work queues on this paused executor and runs only at runAll, so the
        // test decides when the server lookup happens.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        AppServer server = new AppServer(Paths.get("stubs/clientes.csv"), 80);
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.bravevik.bravevik");
            Activity inicio = Robolectric.buildActivity(Inicio.class, launch).setup().get();
            ((EditText)inicio.findViewById(R.id.etUsuario)).setText("ana");
            ((EditText)inicio.findViewById(R.id.etCliente)).setText("101");
            inicio.findViewById(R.id.btnInventario).performClick();
            Intent open = shadowOf(inicio).getNextStartedActivity();
            assertEquals(Inventario.class.getName(), open.getComponent().getClassName());
            assertEquals("ana", open.getStringExtra("usuario"));
            assertEquals("101", open.getStringExtra("valor"));

            Activity inventario = Robolectric.buildActivity(Inventario.class, open).setup().get();
            // Runs the queued lookup, then idles the main looper so its result reaches the views
            // before the route is read.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("R-01", ((TextView)inventario.findViewById(R.id.etRuta)).getText().toString());

            // Mimics a return from Inventario, which sends the user back under "valor".
            Intent back = new Intent(inventario, Inicio.class).putExtra("valor", "ana");
            inicio = Robolectric.buildActivity(Inicio.class, back).setup().get();
            assertEquals("ana", ((EditText)inicio.findViewById(R.id.etUsuario)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
