package app.epg;


import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.TvChannel;

import io.reactivex.functions.Consumer;

public final class ChannelSubscriber implements Consumer {

    private final int kind;
    private final Object owner;

    @Override
    public final void accept(Object o) {
        // kind selects the owner type. With 0 the owner must be an EpgGridAdapter and the value a
        // TvChannel; other kinds do nothing. A mismatched owner fails the cast.
        switch (kind) {
            case 0: {
                EpgGridAdapter adapter = (EpgGridAdapter) owner;
                Content content = (TvChannel) o;
                // One row adapter per channel
                ProgramRowAdapter rowAdapter = new ProgramRowAdapter(content.getId(), adapter.viewModel, adapter.canRecordProgram, adapter.willRecordProgram, adapter.isProgramRecorded, adapter.willRecordSeries, adapter.programHelper, adapter.onProgramClick);
                // Row adapters are appended in delivery order. EpgGridAdapter binds
                // cardAdapters.get(n) together with channels.get(n), so both lists must stay in
                // the same order.
                adapter.cardAdapters.add(rowAdapter);
                break;
            }
            default: {
                break;
            }
        }
    }

    public ChannelSubscriber(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
