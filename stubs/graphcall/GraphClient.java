// Stands in for the storefront SDK's GraphClient, which can't be had here. The application hands it
// out (BelritoApplication.graphClient(), getGraphClient(), graphClient, e0.l()). A call sends the
// query text to the storefront replacement in this process and answers its callback on the client's
// own thread with the answer read into the SDK's response objects.
package graphcall;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.response.Entry;
import app.util.builder.LineItemFields;
import app.util.builder.NodeId;
import graphql.ExecutionResult;
import graphql.GraphQLError;
import graphql.language.AstPrinter;
import graphql.language.AstTransformer;
import graphql.language.Document;
import graphql.language.Field;
import graphql.language.Node;
import graphql.language.NodeVisitorStub;
import graphql.language.SelectionSet;
import graphql.parser.InvalidSyntaxException;
import graphql.parser.Parser;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLNamedType;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.util.TraversalControl;
import graphql.util.TraverserContext;
import graphql.util.TreeTransformerUtil;
import kotlin.jvm.functions.Function1;
import storefront.StorefrontServer;

public class GraphClient {
    private final StorefrontServer storefront;
    private final ExecutorService dispatcher = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "storefront-client");
        thread.setDaemon(true);
        return thread;
    });

    public GraphClient(StorefrontServer storefront) {
        this.storefront = storefront;
    }

    public QueuedGraphCall c(aa.o_2.fa_2 query) {
        return new QueuedGraphCall(this, query.toString());
    }

    public QueuedGraphCall queryGraph(da.g_2 query) {
        return new QueuedGraphCall(this, query.toString());
    }

    public QueuedGraphCall mutateGraph(da.g_2 mutation) {
        return new QueuedGraphCall(this, mutation.toString());
    }

    public QueuedGraphCall mutate(da.g_2 mutation) {
        return new QueuedGraphCall(this, mutation.toString());
    }

    public void send(String query, Function1 callback) {
        dispatcher.execute(() -> callback.invoke(answer(query)));
    }

    /** The storefront's answer: data and errors when it answered, a failure when the call broke. */
    private app.api.QueryResult answer(String query) {
        try {
            ExecutionResult result = storefront.execute(typed(query));
            List<Entry> errors = new ArrayList<>();
            for (GraphQLError error : result.getErrors()) {
                errors.add(new Entry(error.getMessage()));
            }
            LineItemFields data = (LineItemFields) read(result.getData(), null);
            return new app.api.QueryResult.Success(new app.graphql.Payload(data, errors));
        } catch (RuntimeException e) {
            return new app.api.QueryResult.Failure(e);
        }
    }

    /** The query with __typename asked in every selection, so that each object's type is known. */
    private static String typed(String query) {
        Document document;
        try {
            document = Parser.parse(query);
        } catch (InvalidSyntaxException e) {
            return query; // the storefront reports the syntax error
        }
        Node typed = new AstTransformer().transform(document, new NodeVisitorStub() {
            @Override
            public TraversalControl visitSelectionSet(SelectionSet node, TraverserContext<Node> context) {
                return TreeTransformerUtil.changeNode(context, node.transform(set -> set.selection(new Field("__typename"))));
            }
        });
        return AstPrinter.printAstCompact(typed);
    }

    /** Objects become the SDK's response objects by their type, ids and scalars their SDK types. */
    private Object read(Object value, GraphQLType type) {
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            Map<String, Object> fields = (Map<String, Object>) value;
            String typename = (String) fields.get("__typename");
            GraphQLObjectType objectType = storefront.schema().getObjectType(typename);
            LineItemFields object = aa.o_2.response(typename);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                GraphQLFieldDefinition definition = objectType.getFieldDefinition(field.getKey());
                if (definition != null) {
                    object.responseData.put(field.getKey(), read(field.getValue(), definition.getType()));
                }
            }
            return object;
        }
        GraphQLType unwrapped = GraphQLTypeUtil.unwrapNonNull(type);
        if (unwrapped instanceof GraphQLList) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(read(item, ((GraphQLList) unwrapped).getWrappedType()));
            }
            return items;
        }
        switch (((GraphQLNamedType) unwrapped).getName()) {
            case "ID": return new NodeId((String) value);
            case "DateTime": return new DateTime(value);
            case "Decimal": return new BigDecimal((String) value);
            default: return value;
        }
    }
}
