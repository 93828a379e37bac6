/*
 * One click listener shared by the project form's views, dispatching on the clicked view's id to
 * the owning activity. Save submits the form and back finishes it. The city, style, state and
 * category fields each open a list selection through startSelection, passing a title, the matching
 * static option array and a distinct number per field. House type opens a PickerDialog seeded with
 * four option arrays and the current counts. The community field launches SocSelectionActivity for
 * a result.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.view.PickerDialog;

class CreateProjectClickListener implements View.OnClickListener {
    final CreateProjectActivity owner;

    CreateProjectClickListener(CreateProjectActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed match no case, and the click is ignored.
        switch (v.getId()) {
            case R.id.project_save_button:
                owner.submitProject();
                break;

            case R.id.project_city:
                owner.startSelection(owner.getString(R.string.title_select_city),
                        CreateProjectActivity.cityOptions, 2);
                break;

            case R.id.header_back:
                owner.finish();
                break;

            case R.id.project_housetype:
                // The four option-array keys come from string resources, while the current-count
                // keys are literals such as currBedroom; renaming either changes what the dialog
                // receives.
                Bundle bundle = new Bundle();
                bundle.putStringArray(owner.getString(R.string.string_picker_dialog_values1), CreateProjectActivity.bedroomOptions);
                bundle.putStringArray(owner.getString(R.string.string_picker_dialog_values2), CreateProjectActivity.hallOptions);
                bundle.putStringArray(owner.getString(R.string.string_picker_dialog_values3), CreateProjectActivity.kitchenOptions);
                bundle.putStringArray(owner.getString(R.string.string_picker_dialog_values4), CreateProjectActivity.bathroomOptions);
                bundle.putInt("currBedroom", owner.bedroomCount);
                bundle.putInt("currLiveroom", owner.hallCount);
                bundle.putInt("currKitchen", owner.kitchenCount);
                bundle.putInt("currWashroom", owner.bathroomCount);

                PickerDialog fragment = new PickerDialog();
                fragment.setArguments(bundle);
                fragment.show(owner.getSupportFragmentManager(), CreateProjectActivity.popoverTag);
                break;

            case R.id.project_soc:
                Intent intent = new Intent(owner, SocSelectionActivity.class);
                // The city text currently shown is passed along, and request code 1 identifies
                // this reply in the activity's result handling.
                intent.putExtra("city", owner.cityView.getText());
                owner.startActivityForResult(intent, 1);
                break;

            case R.id.project_style:
                owner.startSelection(owner.getString(R.string.title_select_style),
                        CreateProjectActivity.styleOptions, 3);
                break;

            case R.id.project_state:
                owner.startSelection(owner.getString(R.string.title_select_state),
                        CreateProjectActivity.stateOptions, 4);
                break;

            case R.id.project_type:
                owner.startSelection(owner.getString(R.string.title_select_category),
                        CreateProjectActivity.categoryOptions, 5);
                break;
        }
    }
}
