/*
 * Robolectric tests of the Inventario screen against a local AppServer. They cover loading a
 * client's route by id, showing the chosen product's name, saving a product by POST and going back
 * to Inicio, and the app-indexing start and end calls. Background AsyncTask work runs on a paused
 * executor that settle drains together with the main looper, so every check sees finished network
 * results. Each test gets a fresh server, so compras starts empty.
 */
package com.bravevik.bravevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import appserver.AppServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InventarioTest {
    /**
     * Shared by setUp, settle and tearDown. Queued tasks run only when settle calls runAll.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(background);
        server = new AppServer(Paths.get("stubs/clientes.csv"), 80);
    }

    @After
    public void tearDown() {
        server.stop();
        background.shutdown();
    }

    /**
     * Loops because a finished task can post to the main looper, and that post may queue more
     * background work. It stops once runAll ran nothing, then idles once more for the last posts.
     */
    private void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds Inventario as Inicio would, with user "ana" and the client id under "valor", and
     * waits for the lookup to finish.
     */
    private Inventario open(String cliente) {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.bravevik.bravevik", Inventario.class.getName())
                .putExtra("usuario", "ana").putExtra("valor", cliente);
        Inventario inventario = Robolectric.buildActivity(Inventario.class, intent).setup().get();
        settle();
        return inventario;
    }

    private String text(Inventario inventario, int id) {
        return ((TextView)inventario.findViewById(id)).getText().toString();
    }

    /**
     * Settle lets the selection listener, and any work it starts, run before the caller checks the
     * screen.
     */
    private void choose(Inventario inventario, int product, String quantity) {
        ((Spinner)inventario.findViewById(R.id.NGSpinn)).setSelection(product);
        ((EditText)inventario.findViewById(R.id.etPrecio_Producto1)).setText(quantity);
        settle();
    }

    /**
     * Inventario must finish and start Inicio with the user back under "valor".
     */
    private void assertBackToInicio(Inventario inventario) {
        assertTrue(inventario.isFinishing());
        Intent next = shadowOf(inventario).getNextStartedActivity();
        assertEquals(Inicio.class.getName(), next.getComponent().getClassName());
        assertEquals("ana", next.getStringExtra("valor"));
    }

    @Test
    public void loadsTheClientFromTheServer() throws Exception {
        Inventario inventario = open("102");
        assertEquals("ana", text(inventario, R.id.etUsuario));
        assertEquals("102", text(inventario, R.id.etId));
        assertEquals("R-02", text(inventario, R.id.etRuta));
        // Restarts the server on a temporary file whose client has a 600-character name. This
        // checks that a long JSON reply still yields the route.
        server.stop();
        Path clientes = Files.createTempFile("clientes", ".csv");
        Files.write(clientes, Arrays.asList("id;nombre;nit;direccion;telefono;ciudad;ruta", "104;" + "N".repeat(600) + ";1;2;3;4;R-04"));
        server = new AppServer(clientes, 80);
        assertEquals("R-04", text(open("104"), R.id.etRuta));
    }

    @Test
    public void unknownClientOrServerDownLeavesTheFields() {
        // Id 999 matches no line, so the server replies [] and the route stays empty while the
        // typed id still shows.
        Inventario inventario = open("999");
        assertEquals("999", text(inventario, R.id.etId));
        assertEquals("", text(inventario, R.id.etRuta));
        // With the server stopped, the connection fails and the fields are left as for an unknown
        // id.
        server.stop();
        inventario = open("101");
        assertEquals("101", text(inventario, R.id.etId));
        assertEquals("", text(inventario, R.id.etRuta));
    }

    @Test
    public void choosingAProductShowsItsNameAndElijaClearsIt() {
        Inventario inventario = open("101");
        // Index 64 must show this fixed name, and index 15 must show the entry at the same index
        // in datosGNEfec.
        choose(inventario, 64, "");
        assertEquals("YOYO 2 MTS", text(inventario, R.id.tvSubtipifi));
        choose(inventario, 15, "");
        assertEquals(inventario.datosGNEfec[15], text(inventario, R.id.tvSubtipifi));
        ShadowToast.reset();
        // Index 0 is the "Elija..." prompt: choosing it clears the name and shows a toast.
        choose(inventario, 0, "");
        assertEquals("", text(inventario, R.id.tvSubtipifi));
        assertEquals("Elija...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guardarPostsTheProductAndGoesBackToInicio() {
        Inventario inventario = open("103");
        choose(inventario, 15, "7");
        inventario.findViewById(R.id.btnGuardar).performClick();
        settle();
        List<Map<String, String>> compras = server.compras;
        assertEquals(1, compras.size());
        // The server keeps form fields in arrival order, so this string pins both the names and
        // the order of the POST fields.
        assertEquals("{id=103, ruta=R-03, usuario=ana, Shop1=" + inventario.datosGNEfec[15] + ", Precio_Producto1=7}",
                compras.get(0).toString());
        assertEquals("Insertado Con Exito", ShadowToast.getTextOfLatestToast());
        assertBackToInicio(inventario);
    }

    @Test
    public void guardarWithAnEmptyFieldSendsNothing() {
        Inventario inventario = open("101");
        // First product 3 with a quantity of a single space, then prompt entry 0 with quantity 4.
        // Both count as empty, must show the same toast, and must post nothing.
        for (int product : new int[] {3, 0}) {
            choose(inventario, product, product == 0 ? "4" : " ");
            ShadowToast.reset();
            inventario.findViewById(R.id.btnGuardar).performClick();
            settle();
            assertEquals("Debe Completar los campos Producto y Cantidad", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(new ArrayList<Map<String, String>>(), server.compras);
        assertTrue(!inventario.isFinishing());
    }

    @Test
    public void guardarWithTheServerDownSaysSo() {
        Inventario inventario = open("101");
        // Stopped after the lookup, so only the POST fails.
        server.stop();
        choose(inventario, 2, "1");
        inventario.findViewById(R.id.btnGuardar).performClick();
        settle();
        assertEquals("No Insertado Con Exito", ShadowToast.getTextOfLatestToast());
        assertTrue(!inventario.isFinishing());
    }

    @Test
    public void inicioButtonGoesBackWithTheUser() {
        Inventario inventario = open("101");
        inventario.findViewById(R.id.btnInicio).performClick();
        assertBackToInicio(inventario);
    }

    @Test
    public void startAndStopIndexTheScreen() {
        // No settle here, since only the lifecycle calls matter.
        ActivityController<Inventario> controller = Robolectric.buildActivity(Inventario.class,
                new Intent().putExtra("usuario", "ana").putExtra("valor", "101")).setup();
        // Setup ran create, start and resume; stop must end the indexing action and disconnect the
        // client.
        controller.stop();
        List<String> trace = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("AppIndex") || item.tag.equals("GoogleApiClient")) {
                trace.add(item.msg);
            }
        }
        // Only the stubs' lines are kept: connect, start, end and disconnect, in that order.
        // connected=true shows that start and end both ran while the client was connected.
        assertEquals(4, trace.size());
        assertTrue(trace.get(0).startsWith("connect"));
        assertEquals("start http://schema.org/ViewAction Inventario Page http://schema.org/CompletedActionStatus connected=true", trace.get(1));
        assertEquals("end http://schema.org/ViewAction Inventario Page http://schema.org/CompletedActionStatus connected=true", trace.get(2));
        assertTrue(trace.get(3).startsWith("disconnect"));
    }
}
