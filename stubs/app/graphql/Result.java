// Stands in for the storefront SDK's call result under a readable name (see aa.b_2).
package app.graphql;

public abstract class Result extends aa.b_2 {
    public static class Success extends aa.b_2.b_3 {
        public Success(Payload payload) {
            super(payload);
        }
    }

    public static class Failure extends aa.b_2.a_2 {
        public final Exception error;

        public Failure(Exception error) {
            super(error);
            this.error = error;
        }
    }
}
