/*
 * Hosts a drawer over one fragment container and builds the helpers each screen relies on.
 * onCreate creates the storage helper, rate manager, document picker and update manager, and
 * registers installStateListener with the update manager's registry. It then wires the five drawer
 * items. Home and Recent go through showScreen, which replaces the container and closes the
 * drawer. Open file, Rate us and Exit go to MainMenuListener with modes 0, 1 and 2. The exit and
 * update-downloaded dialogs send their buttons to InAppUpdateListener with kinds 0/1 and 3/4, and
 * a picked document comes back through openPickedDocument.
 */
package com.tormerio.pdfreader;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ResultCallerActivity;
import androidx.activity.result.ActivityResult;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.tormerio.pdreader.R;

import app.dialog.AlertDialog;
import app.files.RateDialogManager;
import app.files.StoragePermissionHelper;
import app.ui.HomeFragment;
import app.ui.InAppUpdateListener;
import app.ui.InstallStateListener;
import app.ui.MainMenuListener;
import app.ui.RecentFragment;
import app.update.AppUpdateManager;
import contract.PassthroughIntentContract;
import dialog.BaseActivity;

/**
 * The start: a drawer over the Home and Recent screens, with Open file, Rate us and Exit, and the
 * in-app update listener.
 */
public class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate, so closeDrawer and showScreen work only after onCreate has run.
     */
    public DrawerLayout drawer;
    public StoragePermissionHelper storagePermission;
    public ResultCallerActivity.Launcher<Intent, ActivityResult> documentPicker;
    public RateDialogManager rateManager;
    public AppUpdateManager updateManager;
    public InstallStateListener installStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        storagePermission = new StoragePermissionHelper(this);
        rateManager = new RateDialogManager(this);
        // Each result of the picker, cancelled or not, arrives here as an ActivityResult and goes
        // to openPickedDocument.
        documentPicker = registerForActivityResult(new PassthroughIntentContract(), this::openPickedDocument);
        updateManager = new AppUpdateManager(this);
        installStateListener = new InstallStateListener(this);
        updateManager.listenerRegistry.register(installStateListener);
        findViewById(R.id.nav_home).setOnClickListener(v -> showScreen(new HomeFragment()));
        findViewById(R.id.nav_recent).setOnClickListener(v -> showScreen(new RecentFragment()));
        // The int tells the shared listener class which drawer action it serves: 0 for Open file,
        // 1 for Rate us, 2 for Exit.
        findViewById(R.id.nav_open).setOnClickListener(new MainMenuListener(this, 0));
        findViewById(R.id.nav_rate).setOnClickListener(new MainMenuListener(this, 1));
        findViewById(R.id.nav_exit).setOnClickListener(new MainMenuListener(this, 2));
        // A recreated activity gets its shown fragment back from the fragment manager, so Home is
        // added only on first creation; otherwise it would replace the restored screen.
        if (savedInstanceState == null) {
            showScreen(new HomeFragment());
        }
    }

    public final void showScreen(Fragment screen) {
        // replace drops whatever fragment the container holds, and commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, screen).commit();
        closeDrawer();
    }

    public final void closeDrawer() {
        drawer.close();
    }

    /** A document picked through Open file opens in the viewer; a cancelled pick does nothing. */
    public final void openPickedDocument(ActivityResult picked) {
        // A pick counts only if all three checks hold: result OK, a result intent, and a Uri
        // inside it; a cancel or an empty result starts nothing.
        if (picked.getResultCode() == RESULT_OK && picked.getData() != null && picked.getData().getData() != null) {
            Intent intent = new Intent(this, PdfViewer.class);
            // The viewer reads the document from the "fileUri" extra, and the Home tests check
            // this same key.
            intent.putExtra("fileUri", picked.getData().getData());
            startActivity(intent);
        }
    }

    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Do you want to exit?");
        // Cancelable, so back or a tap outside closes the dialog without calling either listener.
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new InAppUpdateListener(this, 1));
        builder.setNegativeButton("No", new InAppUpdateListener(this, 0));
        builder.create().show();
    }

    /** Install state 11: the update is downloaded, and a restart completes it. */
    public final void onUpdateDownloaded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update downloaded");
        builder.setMessage("An update has just been downloaded. Restart to install it.");
        // Not cancelable: the user has to pick Restart (kind 4) or No (kind 3) to close it.
        builder.setCancelable(false);
        builder.setPositiveButton("Restart", new InAppUpdateListener(this, 4));
        builder.setNegativeButton("No", new InAppUpdateListener(this, 3));
        builder.create().show();
    }
}
