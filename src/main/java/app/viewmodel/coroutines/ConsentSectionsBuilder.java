package app.viewmodel.coroutines;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.section.DescriptionSection;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.common.api.model.section.TitleSection;
import lv.lmt.straume.model.ui.DescriptionSectionUiModel;
import lv.lmt.straume.viewmodel.ConsentPageViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine class for building consent page sections.
 * Processes content sections and converts them into UI models for display.
 */
@DebugMetadata(c = "lv.lmt.straume.viewmodel.ConsentPageViewModel$loadPage$1$1$1", f = "ConsentPageViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConsentSectionsBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    // output is shared rather than made per run: create passes the same list to each new instance,
    // so every run appends to what earlier runs added.
    public final List<Section> sections;
    public final ConsentPageViewModel viewModel;
    public final ArrayList<Object> output;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Create a fresh coroutine instance and run it
        return ((ConsentSectionsBuilder) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Create a new instance of this coroutine class with the given parameters
        ArrayList<Object> arrayList = this.output;
        return (Continuation<Unit>) (Continuation) new ConsentSectionsBuilder(sections, viewModel, arrayList, (Continuation<? super ConsentSectionsBuilder>) (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object saved) {
        // For each section in the sections list
        kotlin.ResultKt.throwOnFailure(saved);
        Iterable<Section> sectionList = this.sections;

        // A null sections list publishes output as it stands, which may be empty.
        if (sectionList != null) {
            ArrayList<Object> toMutate = this.output;

            // Order is kept. TitleSection objects are added unchanged, DescriptionSection is
            // converted, and any other section type is skipped.
            for (Section section : sectionList) {

                // Convert section to appropriate UI model and add to output list
                if (section instanceof TitleSection) {
                    toMutate.add(section);
                } else if (section instanceof DescriptionSection) {
                    DescriptionSection descriptionSection = (DescriptionSection) section;
                    toMutate.add(
                            new DescriptionSectionUiModel(
                                    descriptionSection.getTitle(),
                                    descriptionSection.getShowTitle(),
                                    descriptionSection.getDescription()));
                }
            }
        }

        // Update UI with the processed sections and hide loading indicator
        this.viewModel.consentItemEvents.setValue(this.output);
        // Loading is cleared only after consentItemEvents has been given the list.
        this.viewModel.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ConsentSectionsBuilder(List<? extends Section> $section, ConsentPageViewModel $viewModel, ArrayList<Object> $arrayList, Continuation<? super ConsentSectionsBuilder> continuation) {
        super(2, (Continuation) continuation);
        this.sections = (List<Section>) $section;
        this.viewModel = $viewModel;
        this.output = $arrayList;
    }
}
