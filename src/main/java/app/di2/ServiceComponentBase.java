package app.di2;

/**
 * Declares no app-specific injectors, only the two library interfaces.
 */
public abstract class ServiceComponentBase implements gc.b_2.b_3, ic.a_2 {
}
