/*
 * Wires the login and wall buttons of the post layout to two listener fields that call only
 * inherited FacebookActivity methods; the listeners are field initialisers, so they exist before
 * onCreate attaches them.
 */
package com.example.camdollar3;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brateto.yourdollar.R;

/**
 * Log in signs the user in to Facebook and shows the name; Wall posts the last picture through the
 * inherited FacebookActivity methods.
 */
public class PostActivity extends FacebookActivity {
  
 private Button btnLogin;
 private Button btnWall;
 private TextView txtUserName;
 private ProgressBar pbLogin;
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.post);
     btnLogin = (Button) findViewById(R.id.btnLogin);
     btnWall = (Button) findViewById(R.id.btnWall);
     txtUserName = (TextView) findViewById(R.id.txtUserName);
     pbLogin = (ProgressBar) findViewById(R.id.pbLogin);
  
        btnLogin.setOnClickListener(loginListener);
        btnWall.setOnClickListener(wallListener);
    }
  
    View.OnClickListener loginListener = new View.OnClickListener() {
      
     public void onClick(View v) {
     	// The progress bar is shown before connecting and is handed to getID together with the
     	// name view.
     	pbLogin.setVisibility(View.VISIBLE);
         setConnection();
         getID(txtUserName, pbLogin);
     }
    };
  
    View.OnClickListener wallListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
         // Unlike Intent2's share button, this posts without calling setConnection or getID first.
         postToWall();
     }
    };
 
}
