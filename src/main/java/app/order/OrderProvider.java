package app.order;

import app.provider.Provider;

public class OrderProvider implements Provider {
    @Override
    public int getOrder() {
        // Constant result; this provider holds no state.
        return 2;
    }
}
