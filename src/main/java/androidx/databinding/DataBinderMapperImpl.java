/*
 * Turns an inflated layout into its binding object. The layout id becomes its resource entry name,
 * and that name looks up a binding class name in a static table. The root view's tag is checked
 * against the name, and the class is then built by reflection through its (DataBindingComponent,
 * View) constructor. Layouts missing from the table give null. The array overload, the tag-to-id
 * lookup and the BR-id naming hold no entries here and return null or 0.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The mapper that the data-binding compiler writes for an app, written by hand: DataBindingUtil loads it under this name
 * and asks it for the binding of a layout whose root carries the tag "layout/&lt;name&gt;_0".
 * The binding classes are found by name, so that each comes into the build with its own area.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout's bare resource entry name to the fully qualified name of its binding class.
     * It is filled once when the class loads and is only read afterwards.
     */
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        String pkg = "com.torrerix.component.databinding.";
        BINDINGS.put("activity_step_by_english", pkg + "ActivityStepByEnglishBindingImpl");
        BINDINGS.put("component_activity_cloze_question", pkg + "ComponentActivityClozeQuestionBindingImpl");
        BINDINGS.put("component_activity_driver_type_rule", pkg + "ComponentActivityDriverTypeRuleBindingImpl");
        BINDINGS.put("component_activity_translate", pkg + "ComponentActivityTranslateBindingImpl");
        BINDINGS.put("component_fragment_photo_search_success", pkg + "ComponentFragmentPhotoSearchSuccessBindingImpl");
        BINDINGS.put("component_fragment_text_search_result", pkg + "ComponentFragmentTextSearchResultBindingImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // getResourceEntryName gives the bare name, so R.layout.component_activity_translate
        // yields "component_activity_translate", which is the table's key. An id with no resource
        // throws Resources.NotFoundException.
        String layout = view.getResources().getResourceEntryName(layoutId);
        String binding = BINDINGS.get(layout);
        if (binding == null) {
            return null;
        }
        Object tag = view.getTag();
        // For "activity_step_by_english" the root must carry the tag
        // "layout/activity_step_by_english_0". A null or different tag throws instead of building
        // a binding over a view of another layout.
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
        try {
            // Class.forName loads the class only here, so a binding class absent from the build
            // fails on first use, not when the table is filled.
            return (ViewDataBinding) Class.forName(binding)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure is wrapped with its cause kept: the class is absent, the
            // constructor is missing, or the constructor threw.
            throw new IllegalStateException("No binding class " + binding, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
