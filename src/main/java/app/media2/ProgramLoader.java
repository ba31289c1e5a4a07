package app.media2;

import java.util.List;

import app.epg3.x_2;

/**
 * Both calls report load failures as the checked ProgramSource.ProgramException.
 */
public interface ProgramLoader {
    Program getDefault() throws ProgramSource.ProgramException;

    List<Program> fetchPrograms(String continuationToken, x_2 format, boolean forceRefresh, boolean includeShorts) throws ProgramSource.ProgramException;
}
