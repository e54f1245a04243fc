/*
 * Records one inventory entry for a client: the screen shows the user and id it was started with,
 * loads the client's record in the background to fill the id and route fields, lets the user pick
 * a product and type a quantity, then posts those values to a server. The text views are the
 * shared state between these steps, since guardar reads every value it sends from them rather than
 * from local variables. The lookup started in onCreate must finish before etRuta holds a value, so
 * saving earlier sends whatever the route field shows at that moment. A successful save closes
 * this screen and opens Inicio.
 */
package com.bravevik.bravevik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class Inventario extends AppCompatActivity {
    private Button btnGuardar;
    TextView etUsuario;
    /**
     * total and usua are both set to the same launch extras Bundle; usua is read again later to
     * pass the user name back to Inicio.
     */
    Bundle total;
    Bundle usua;
    TextView etId;
    TextView etRuta;
    /**
     * Spinner whose positions index datosGNEfec one to one.
     */
    Spinner GNEfec;
    /**
     * Holds the chosen product label; the save button refuses to post while it is blank, which is
     * the state position 0 leaves it in.
     */
    TextView tvSubtipifi;
    /**
     * Quantity entered by the user, sent to the server under the name Precio_Producto1.
     */
    EditText etPrecio_Producto1;
    /**
     * App indexing client, built in onCreate and connected only between onStart and onStop.
     */
    private GoogleApiClient client;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventario);
        // The activity must be started with the string extras "valor" (the id) and "usuario"; the
        // casts assume both are Strings.
        this.total = getIntent().getExtras();
        String valo = (String)this.total.get("valor");
        this.usua = getIntent().getExtras();
        String usuario = (String)this.usua.get("usuario");
        this.etUsuario = findViewById(R.id.etUsuario);
        this.etUsuario.setText(usuario);
        this.etId = findViewById(R.id.etId);
        this.etId.setText(valo);
        this.etRuta = findViewById(R.id.etRuta);
        this.tvSubtipifi = findViewById(R.id.tvSubtipifi);
        GNEfec = findViewById(R.id.NGSpinn);
        // datosGNEfec is a field initializer, so it is already filled when onCreate runs, even
        // though it is declared further down.
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, this.datosGNEfec);
        GNEfec.setAdapter(adaptador);
        GNEfec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each case copies the label at the same index of datosGNEfec, e.g. position 17 gives
            // "BROCA 3/8", which is datosGNEfec[17]; adding an item to the array needs a matching
            // case, or picking it leaves the previous label in place.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {
                        // Position 0 is the placeholder, so the label is cleared and the save
                        // check will reject the form until a real product is chosen.
                        Toast.makeText(getApplicationContext(), "Elija...", Toast.LENGTH_LONG).show();
                        tvSubtipifi.setText("");
                        break;
                    }
                    case 1: {
                        tvSubtipifi.setText("ABRAZADERA CREMALLERA EN ACERO");
                        break;
                    }
                    case 2: {
                        tvSubtipifi.setText("ABRAZADERA DE CREMALLERA 13/16  1 3/4");
                        break;
                    }
                    case 3: {
                        tvSubtipifi.setText("ACRILICO  TIPO  EXITO");
                        break;
                    }
                    case 4: {
                        tvSubtipifi.setText("ACRILICO  TIPO  LONO  7");
                        break;
                    }
                    case 5: {
                        tvSubtipifi.setText("ACRILICO TIPO LONO  5");
                        break;
                    }
                    case 6: {
                        tvSubtipifi.setText("ADAPTACION CENCOSUD ");
                        break;
                    }
                    case 7: {
                        tvSubtipifi.setText("AEREO ESTANDAR");
                        break;
                    }
                    case 8: {
                        tvSubtipifi.setText("AEREO PREMIUM 8 CANALES");
                        break;
                    }
                    case 9: {
                        tvSubtipifi.setText("AMARRES NEGROS PLASTICOS DE 20CM ");
                        break;
                    }
                    case 10: {
                        tvSubtipifi.setText("ANCLA DE CAMISA 5/16   X 2");
                        break;
                    }
                    case 11: {
                        tvSubtipifi.setText("ANCLA DE EXPANSION CAMISA DE 5/16 x1  1/2");
                        break;
                    }
                    case 12: {
                        tvSubtipifi.setText("ANCLAJE MARIPOSA DE 1/4 CON TORNILLO");
                        break;
                    }
                    case 13: {
                        tvSubtipifi.setText("ARANDELA PLANA DE 5/16");
                        break;
                    }
                    case 14: {
                        tvSubtipifi.setText("ARANDELAS DE 1/4");
                        break;
                    }
                    case 15: {
                        // The label contains a non-breaking space, exactly as the array entry
                        // does, and trim in guardar does not remove it from the middle.
                        tvSubtipifi.setText("BANDEJA\u00a0 ESTANDAR ATRAS");
                        break;
                    }
                    case 16: {
                        tvSubtipifi.setText("BANDEJA\u00a0 ESTANDAR FRENTE");
                        break;
                    }
                    case 17: {
                        tvSubtipifi.setText("BROCA 3/8");
                        break;
                    }
                    case 18: {
                        tvSubtipifi.setText("BROCA PARA METAL DE 5/16 DE PULGADA");
                        break;
                    }
                    case 19: {
                        tvSubtipifi.setText("BROCA PARA METAL DE 9/64 DE PULGADA");
                        break;
                    }
                    case 20: {
                        tvSubtipifi.setText("BROCA SDS PLUS DE 5/16 TUSTENO");
                        break;
                    }
                    case 21: {
                        tvSubtipifi.setText("CANALETA PLASTICA");
                        break;
                    }
                    case 22: {
                        tvSubtipifi.setText("CERRADURA TIPO EXITO ANTIGUO");
                        break;
                    }
                    case 23: {
                        tvSubtipifi.setText("CERRADURA TIPO EXITO NUEVO 2017");
                        break;
                    }
                    case 24: {
                        tvSubtipifi.setText("CERRADURA TIPO LONO ROMBO");
                        break;
                    }
                    case 25: {
                        tvSubtipifi.setText("CFUS MASIVOS");
                        break;
                    }
                    case 26: {
                        tvSubtipifi.setText("CHAZA CAJON ESTANDAR");
                        break;
                    }
                    case 27: {
                        tvSubtipifi.setText("CHAZA FIJA PREMIUM");
                        break;
                    }
                    case 28: {
                        tvSubtipifi.setText("CHAZO NUDO POLY SET DE 5/16 DE PULGADA PARA PARED HUECA MAS TORNILLO");
                        break;
                    }
                    case 29: {
                        tvSubtipifi.setText("CHAZOS 5/16    X   1  1/2");
                        break;
                    }
                    case 30: {
                        tvSubtipifi.setText("CLAVIJA CAUCHO PATA PLANA");
                        break;
                    }
                    case 31: {
                        tvSubtipifi.setText("CLAVIJA TOMA HEMBRA");
                        break;
                    }
                    case 32: {
                        tvSubtipifi.setText("COUNTER DISPLAY  TIPO  OXXO  K.A.");
                        break;
                    }
                    case 33: {
                        tvSubtipifi.setText("DISPENSADOR  LA 14");
                        break;
                    }
                    case 34: {
                        tvSubtipifi.setText("DISPENSADOR  LONO 5 ");
                        break;
                    }
                    case 35: {
                        tvSubtipifi.setText("DISPENSADOR  LONO 7 ");
                        break;
                    }
                    case 36: {
                        tvSubtipifi.setText("DISPENSADOR  PUNTO DE PAGO  CARULLA 2016");
                        break;
                    }
                    case 37: {
                        tvSubtipifi.setText("DISPENSADOR EXITO 2016");
                        break;
                    }
                    case 38: {
                        tvSubtipifi.setText("DISPENSADOR EXITO ANTIGUO");
                        break;
                    }
                    case 39: {
                        tvSubtipifi.setText("DISPENSADOR KIOSKO ESTANDAR");
                        break;
                    }
                    case 40: {
                        tvSubtipifi.setText("DISPENSADOR OLIMPICA 2016");
                        break;
                    }
                    case 41: {
                        tvSubtipifi.setText("DISPENSADORES  TIPO  EXITO  EXPRESS GRANDE");
                        break;
                    }
                    case 42: {
                        tvSubtipifi.setText("DISPLAY  CENCOSUD ");
                        break;
                    }
                    case 43: {
                        tvSubtipifi.setText("DIVISION BANDEJA PRINCIPAL");
                        break;
                    }
                    case 44: {
                        tvSubtipifi.setText("HOJA SEGUETA DE MANO PARA METALES DE 12 PULGADAS X 24 NICHOLSON");
                        break;
                    }
                    case 45: {
                        tvSubtipifi.setText("INTERRUPTOR BLANCO");
                        break;
                    }
                    case 46: {
                        tvSubtipifi.setText("JUMBO PACK ICE EXPRESS");
                        break;
                    }
                    case 47: {
                        tvSubtipifi.setText("MOSTRADOR ESTANDAR");
                        break;
                    }
                    case 48: {
                        tvSubtipifi.setText("MUEBLES CARTONES CARULLA");
                        break;
                    }
                    case 49: {
                        tvSubtipifi.setText("PAD DISPENSADOR AEREO PREMIUM");
                        break;
                    }
                    case 50: {
                        tvSubtipifi.setText("PARED ESTANDAR");
                        break;
                    }
                    case 51: {
                        tvSubtipifi.setText("PARED PREMIUM");
                        break;
                    }
                    case 52: {
                        tvSubtipifi.setText("REMACHES DE 1/4");
                        break;
                    }
                    case 53: {
                        tvSubtipifi.setText("REMACHES DE 3/8");
                        break;
                    }
                    case 54: {
                        tvSubtipifi.setText("REMACHES DE 5/16");
                        break;
                    }
                    case 55: {
                        tvSubtipifi.setText("SOPORTE A TECHO PARA DISPENSADOR AEREO ESTANDAR (SIN PLATINA)");
                        break;
                    }
                    case 56: {
                        tvSubtipifi.setText("SOPORTE A TECHO PARA DISPENSADOR AEREO PREMIUM (CON PLATINA)");
                        break;
                    }
                    case 57: {
                        tvSubtipifi.setText("SOPORTE EN L PARA DISPENSADOR AEREO PREMIUM");
                        break;
                    }
                    case 58: {
                        tvSubtipifi.setText("SOPORTE PEDESTAL NEGRO PARA DISPENSADOR AEREO (ESTANDAR - AEREO)");
                        break;
                    }
                    case 59: {
                        tvSubtipifi.setText("T ELECTRICA PARA CONEXIONES MULTIPLES");
                        break;
                    }
                    case 60: {
                        tvSubtipifi.setText("TORNILLO 8x1  1/2");
                        break;
                    }
                    case 61: {
                        tvSubtipifi.setText("TORNILLO AUTORROSCANTE DE 1/4   2");
                        break;
                    }
                    case 62: {
                        tvSubtipifi.setText("TORNILLO AUTORROSCANTE DE 8 x 1");
                        break;
                    }
                    case 63: {
                        tvSubtipifi.setText("TORNILLO LAMINA ESTRELLA DE 10 X 1/2 PULGADA ZINC");
                        break;
                    }
                    case 64: {
                        tvSubtipifi.setText("YOYO 2 MTS");
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.etPrecio_Producto1 = findViewById(R.id.etPrecio_Producto1);
        // Looks up the client by the id just copied from the "valor" extra; the response later
        // overwrites etId and fills etRuta on the UI thread.
        new ConsultarDatos().execute("http://app.example/inventario/op_android/consulta_cliente.php?id=" + this.etId.getText().toString());
        this.btnGuardar = findViewById(R.id.btnGuardar);
        this.btnGuardar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both the product label and the quantity must be non-empty after trimming, so a
                // quantity of only spaces is rejected with the toast below.
                if ((!Inventario.this.tvSubtipifi.getText().toString().trim().equalsIgnoreCase("")) && (!Inventario.this.etPrecio_Producto1.getText().toString().trim().equalsIgnoreCase(""))) {
                    // A new task is created per click because an AsyncTask instance can be
                    // executed only once.
                    new Insertar(Inventario.this).execute();
                } else {
                    Toast.makeText(Inventario.this, "Debe Completar los campos Producto y Cantidad", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Only builds the client; connection happens in onStart.
        this.client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * 65 labels, positions 0 to 64, matching the switch cases above; index 0 is the prompt, not a
     * product.
     */
    String[] datosGNEfec = { "Elija...", "ABRAZADERA CREMALLERA EN ACERO", "ABRAZADERA DE CREMALLERA 13/16  1 3/4", "ACRILICO  TIPO  EXITO", "ACRILICO  TIPO  LONO  7", "ACRILICO TIPO LONO  5", "ADAPTACION CENCOSUD ", "AEREO ESTANDAR", "AEREO PREMIUM 8 CANALES", "AMARRES NEGROS PLASTICOS DE 20CM ", "ANCLA DE CAMISA 5/16   X 2", "ANCLA DE EXPANSION CAMISA DE 5/16 x1  1/2", "ANCLAJE MARIPOSA DE 1/4 CON TORNILLO", "ARANDELA PLANA DE 5/16", "ARANDELAS DE 1/4", "BANDEJA\u00a0 ESTANDAR ATRAS", "BANDEJA\u00a0 ESTANDAR FRENTE", "BROCA 3/8",
            "BROCA PARA METAL DE 5/16 DE PULGADA", "BROCA PARA METAL DE 9/64 DE PULGADA", "BROCA SDS PLUS DE 5/16 TUSTENO", "CANALETA PLASTICA", "CERRADURA TIPO EXITO ANTIGUO", "CERRADURA TIPO EXITO NUEVO 2017", "CERRADURA TIPO LONO ROMBO", "CFUS MASIVOS", "CHAZA CAJON ESTANDAR", "CHAZA FIJA PREMIUM", "CHAZO NUDO POLY SET DE 5/16 DE PULGADA PARA PARED HUECA MAS TORNILLO", "CHAZOS 5/16    X   1  1/2", "CLAVIJA CAUCHO PATA PLANA", "CLAVIJA TOMA HEMBRA", "COUNTER DISPLAY  TIPO  OXXO  K.A.", "DISPENSADOR  LA 14", "DISPENSADOR  LONO 5 ", "DISPENSADOR  LONO 7 ", "DISPENSADOR  PUNTO DE PAGO  CARULLA 2016", "DISPENSADOR EXITO 2016", "DISPENSADOR EXITO ANTIGUO", "DISPENSADOR KIOSKO ESTANDAR", "DISPENSADOR OLIMPICA 2016",
            "DISPENSADORES  TIPO  EXITO  EXPRESS GRANDE", "DISPLAY  CENCOSUD ", "DIVISION BANDEJA PRINCIPAL", "HOJA SEGUETA DE MANO PARA METALES DE 12 PULGADAS X 24 NICHOLSON", "INTERRUPTOR BLANCO", "JUMBO PACK ICE EXPRESS", "MOSTRADOR ESTANDAR", "MUEBLES CARTONES CARULLA", "PAD DISPENSADOR AEREO PREMIUM", "PARED ESTANDAR", "PARED PREMIUM", "REMACHES DE 1/4", "REMACHES DE 3/8", "REMACHES DE 5/16", "SOPORTE A TECHO PARA DISPENSADOR AEREO ESTANDAR (SIN PLATINA)", "SOPORTE A TECHO PARA DISPENSADOR AEREO PREMIUM (CON PLATINA)", "SOPORTE EN L PARA DISPENSADOR AEREO PREMIUM", "SOPORTE PEDESTAL NEGRO PARA DISPENSADOR AEREO (ESTANDAR - AEREO)", "T ELECTRICA PARA CONEXIONES MULTIPLES", "TORNILLO 8x1  1/2", "TORNILLO AUTORROSCANTE DE 1/4   2",
            "TORNILLO AUTORROSCANTE DE 8 x 1", "TORNILLO LAMINA ESTRELLA DE 10 X 1/2 PULGADA ZINC", "YOYO 2 MTS" };

    // Posts the selected product and quantity to the server; true when the server accepted it.
    private boolean guardar() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("http://app.example/inventario/op_android/shopping.php");
        // 14 is only the initial capacity; five pairs are added.
        List<NameValuePair> nameValuePairs = new ArrayList<>(14);
        nameValuePairs.add(new BasicNameValuePair("id", this.etId.getText().toString().trim()));
        nameValuePairs.add(new BasicNameValuePair("ruta", this.etRuta.getText().toString().trim()));
        nameValuePairs.add(new BasicNameValuePair("usuario", this.etUsuario.getText().toString().trim()));

        // The product is sent as its display text, so the server receives the label exactly as
        // shown in tvSubtipifi.
        nameValuePairs.add(new BasicNameValuePair("Shop1", this.tvSubtipifi.getText().toString().trim()));
        nameValuePairs.add(new BasicNameValuePair("Precio_Producto1", this.etPrecio_Producto1.getText().toString().trim()));
        try
        {
            // Encodes the pairs as an application/x-www-form-urlencoded body.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);

            // Any status below 300 counts as accepted, e.g. 200 or 204 gives true while 302 or 500
            // gives false; the response body is never read.
            return response.getStatusLine().getStatusCode() < 300;
        }
        catch (UnsupportedEncodingException e)
        {
            // Each caught exception is only printed and control falls through to return false.
            e.printStackTrace();
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs after the return value is computed or an exception is caught, releasing the
            // client's connections either way.
            httpclient.getConnectionManager().shutdown();
        }
        // Reached only when one of the catches above ran.
        return false;
    }

    /**
     * Builds a schema.org ViewAction describing this screen; onStart and onStop each build a fresh
     * one with the same content.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder().setName("Inventario Page").setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
        return new Action.Builder("http://schema.org/ViewAction").setObject(object).setActionStatus("http://schema.org/CompletedActionStatus").build();
    }

    public void onStart() {
        super.onStart();
        // The client is connected before the indexing start call that uses it.
        this.client.connect();
        AppIndex.AppIndexApi.start(this.client, getIndexApiAction());
    }

    public void onStop() {
        super.onStop();
        // The indexing end call is made before disconnecting so it still has a connected client.
        AppIndex.AppIndexApi.end(this.client, getIndexApiAction());
        this.client.disconnect();
    }

    private String downloadUrl(String myurl) throws IOException {
        Log.i("URL", "" + myurl);
        // Only spaces are percent-encoded; other characters in the id go into the URL unchanged.
        String urlString = myurl.replace(" ", "%20");

        // Chunk size in characters for readIt, not a limit on the response length.
        int len = 500;
        InputStream is = null;
        try
        {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            // Timeouts are in milliseconds: 10 seconds to read and 15 seconds to connect.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            conn.connect();
            // The code is only logged; for error statuses getInputStream throws IOException, which
            // reaches ConsultarDatos.
            int response = conn.getResponseCode();
            Log.d("respuesta", "The response is: " + response);
            is = conn.getInputStream();
            return readIt(is, len);
        }
        finally
        {
            // The stream is closed whether reading succeeded or threw.
            if (is != null) {
                is.close();
            }
        }
    }

    // Reads the whole response, len characters at a time.
    public String readIt(InputStream stream, int len)
            throws IOException, UnsupportedEncodingException {
        // Decodes as UTF-8 regardless of any charset the server declares.
        Reader reader = new InputStreamReader(stream, "UTF-8");
        char[] buffer = new char[len];
        StringBuilder text = new StringBuilder();
        // read returns up to len characters or -1 at the end; appending only read characters drops
        // leftovers from the previous chunk, e.g. a 1200-character body with len 500 is read as
        // 500, 500, 200, then -1.
        for (int read; (read = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, read);
        }
        return text.toString();
    }

    /**
     * Runs guardar off the main thread and reports the outcome on it; the params and the returned
     * value are unused.
     */
    class Insertar extends AsyncTask<String, String, String>
    {
        private Activity context;

        Insertar(Activity context) {
            this.context = context;
        }

        protected String doInBackground(String... params) {
            // The network post runs here on the background thread because Android forbids network
            // calls on the main thread.
            if (guardar()) {
                // Toasts and activity changes must run on the UI thread, so they are posted
                // through the activity.
                this.context.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, "Insertado Con Exito", Toast.LENGTH_LONG).show();
                        // This screen is finished and Inicio started with the user name under the
                        // key "valor", the same hand-off inicio uses.
                        finish();
                        Intent ven = new Intent(Inventario.this, Inicio.class);
                        ven.putExtra("valor", (String)usua.get("usuario"));
                        startActivity(ven);
                    }
                });
            } else {
                this.context.runOnUiThread(new Runnable() {
                    public void run() {
                        // On failure the form stays filled, so the user can press save again.
                        Toast.makeText(context, "No Insertado Con Exito", Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }
    }

    /**
     * Fetches the client record in the background and copies two of its values into the form.
     */
    private class ConsultarDatos extends AsyncTask<String, Void, String>
    {
        protected String doInBackground(String... urls) {
            try {
                // Only the first URL passed to execute is fetched.
                return Inventario.this.downloadUrl(urls[0]);
            } catch (IOException e) {
            }
            // The fallback text is not a JSON array, so onPostExecute's parse throws and the
            // fields keep their current values.
            return "Unable to retrieve web page. URL may be invalid.";
        }

        protected void onPostExecute(String result)
        {
            try {
                // The response must be a JSON array whose element 0 is the id and element 6 the
                // route.
                new JSONArray(result).getString(0);
                JSONArray json = new JSONArray(result);
                // With fewer than seven elements, etId is still set from element 0 before
                // getString(6) throws and the exception is caught, leaving etRuta unchanged.
                Inventario.this.etId.setText(json.getString(0));
                Inventario.this.etRuta.setText(json.getString(6));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Has the public void (View) signature an android:onClick layout attribute requires; returns
     * to Inicio passing the user name under "valor", as a successful save does.
     */
    public void inicio(View view) {
        finish();
        Intent ven = new Intent(this, Inicio.class);
        ven.putExtra("valor", (String)usua.get("usuario"));
        startActivity(ven);
    }
}
