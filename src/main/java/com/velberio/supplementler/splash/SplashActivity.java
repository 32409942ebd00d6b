package com.velberio.supplementler.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velberio.supplementler.SuppMainActivity;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.coreapi.GetProductDto;
import com.velberio.supplementler.util.Constants;

/**
 * The launcher. It turns the deeplink that it was opened with (one key/value from a push, or "id"
 * = a product id from the sister app) into the pending deeplink, then opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    SuppApplication.deeplinkParam = "id".equals(key) ? Constants.DeeplinkParams.PRODUCT : key;
                    SuppApplication.deeplinkGetProductDto = new GetProductDto(value.toString());
                }
            }
        }
        startActivity(new Intent(this, SuppMainActivity.class));
        finish();
    }
}
