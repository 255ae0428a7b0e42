/*
 * Adapts an AcResizableImageViewModel to the VMDImageViewModel interface. The constructor pushes a
 * size into the wrapped model. Every interface method then forwards straight to that model and
 * returns its result, so the wrapper holds no state of its own. Readers of the wrapper and readers
 * of the model see the same values and flows.
 */
package unnamed;

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel;
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel;
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow;
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.Flow;

public final class ResizableImageViewModelWrapper implements VMDImageViewModel {
    public final AcResizableImageViewModel viewModel;

    /**
     * Wrapping resizes the shared model as a side effect, so wrapping the same model twice leaves
     * it with the last width and height. Null sizes are passed through as given.
     */
    public ResizableImageViewModelWrapper(AcResizableImageViewModel viewModel, Integer width, Integer height) {
        this.viewModel = viewModel;
        viewModel.updateSize(width, height);
    }

    /**
     * Change notifications go to the wrapped model, so its observers see them as though they were
     * made on it directly.
     */
    @Override
    public void didChange(KProperty property, Object oldValue, Object newValue) {
        this.viewModel.didChange(property, oldValue, newValue);
    }

    /**
     * Flows come from the wrapped model, so subscribers here observe the same streams as direct
     * users of it.
     */
    @Override
    public Flow flowForProperty(KProperty property) {
        return this.viewModel.flowForProperty(property);
    }

    @Override
    public Flow flowForPropertyName(String propertyName) {
        return this.viewModel.flowForPropertyName(propertyName);
    }

    @Override
    public String getContentDescription() {
        return this.viewModel.getContentDescription();
    }

    @Override
    public VMDImageDescriptor getImage() {
        return this.viewModel.getImage();
    }

    /**
     * Returns the model's own change stream, so listeners attached here get events caused through
     * either object.
     */
    @Override
    public VMDFlow getPropertyDidChange() {
        return this.viewModel.getPropertyDidChange();
    }

    @Override
    public VMDFlow getPropertyWillChange() {
        return this.viewModel.getPropertyWillChange();
    }

    @Override
    public String getTestIdentifier() {
        return this.viewModel.getTestIdentifier();
    }

    @Override
    public boolean isHidden() {
        return this.viewModel.isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
        // The hidden flag lives only in the wrapped model, so this change is visible to anyone
        // else holding that model.
        this.viewModel.setHidden(hidden);
    }

    @Override
    public void setTestIdentifier(String testIdentifier) {
        this.viewModel.setTestIdentifier(testIdentifier);
    }

    @Override
    public void willChange(KProperty property, Object oldValue, Object newValue) {
        this.viewModel.willChange(property, oldValue, newValue);
    }
}
