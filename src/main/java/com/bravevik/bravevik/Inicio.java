/*
 * Entry screen that takes a user and a client id. It refills the user from an incoming "valor"
 * extra and hands both values on to Inventario.
 */
package com.bravevik.bravevik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

public class Inicio extends AppCompatActivity {
    EditText etUsuario;
    EditText etCliente;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
        this.etUsuario = findViewById(R.id.etUsuario);
        this.etCliente = findViewById(R.id.etCliente);
        // The launcher intent carries no extras, so this can be null. A return from Inventario
        // brings the user under "valor".
        Bundle total = getIntent().getExtras();
        if (total != null) {
            this.etUsuario.setText(total.getString("valor"));
        }
    }

    public void inventario(View view) {
        Intent ven = new Intent(this, Inventario.class);
        ven.putExtra("usuario", this.etUsuario.getText().toString());
        // On the way out, "valor" carries the client id, not the user it held on entry.
        ven.putExtra("valor", this.etCliente.getText().toString());
        startActivity(ven);
    }
}
