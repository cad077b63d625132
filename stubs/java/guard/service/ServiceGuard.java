package guard.service;

/**
 * Stand-in for the maker's service keep-alive guard (guard.service, not in the project): there is no background
 * service to revive here, so a check only counts that it ran.
 */
public final class ServiceGuard {
    public static final ServiceGuard INSTANCE = new ServiceGuard();
    private static int checks;

    private ServiceGuard() {
    }

    public static void check() {
        checks++;
    }

    public static int getChecks() {
        return checks;
    }
}
