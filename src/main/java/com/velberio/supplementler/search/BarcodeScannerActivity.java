/*
 * A screen that returns a typed or handed-in barcode to the activity that started it for a result.
 */
package com.velberio.supplementler.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.ui.BaseActivity;

/**
 * The barcode scanner screen. It hands the code it read back as result 1001 with "barcodeno".
 * The camera that reads codes is a device: here it stands in as a field where the code is typed
 * (or handed in), which done returns as the camera's read would be.
 */
public class BarcodeScannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        EditText code = findViewById(R.id.barcodeInput);
        findViewById(R.id.barcodeDone).setOnClickListener(v -> {
            // Callers must match on 1001 rather than RESULT_OK. The field's text is returned
            // unchecked, so an empty field gives an empty string.
            setResult(1001, new Intent().putExtra("barcodeno", code.getText().toString()));
            finish();
        });
        // Cancel sets no result, so the caller receives RESULT_CANCELED.
        findViewById(R.id.barcodeCancel).setOnClickListener(v -> finish());
    }
}
