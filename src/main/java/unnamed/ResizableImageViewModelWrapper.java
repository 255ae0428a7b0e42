package unnamed;

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel;
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel;
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow;
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.Flow;

/**
 * Pure delegate: every interface method forwards to the wrapped view model, so state such as
 * hidden and test identifier lives there.
 */
public final class ResizableImageViewModelWrapper implements VMDImageViewModel {
    public final AcResizableImageViewModel viewModel;

    /**
     * Construction changes the given view model's size, which any other holder of that instance
     * also sees.
     */
    public ResizableImageViewModelWrapper(AcResizableImageViewModel acResizableImageViewModel, Integer num, Integer num2) {
        this.viewModel = acResizableImageViewModel;
        acResizableImageViewModel.updateSize(num, num2);
    }

    @Override
    public void didChange(KProperty property, Object obj, Object obj2) {
        this.viewModel.didChange(property, obj, obj2);
    }

    @Override
    public Flow flowForProperty(KProperty property) {
        return this.viewModel.flowForProperty(property);
    }

    @Override
    public Flow flowForPropertyName(String str) {
        return this.viewModel.flowForPropertyName(str);
    }

    @Override
    public String getContentDescription() {
        return this.viewModel.getContentDescription();
    }

    @Override
    public VMDImageDescriptor getImage() {
        return this.viewModel.getImage();
    }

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

    /**
     * Changes the wrapped view model directly, so its other holders see the new value.
     */
    @Override
    public void setHidden(boolean z) {
        this.viewModel.setHidden(z);
    }

    @Override
    public void setTestIdentifier(String str) {
        this.viewModel.setTestIdentifier(str);
    }

    @Override
    public void willChange(KProperty property, Object obj, Object obj2) {
        this.viewModel.willChange(property, obj, obj2);
    }
}
