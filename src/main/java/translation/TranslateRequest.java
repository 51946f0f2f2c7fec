package translation;

import java.util.List;

/**
 * The body of the batch translate request: the texts in order and their language.
 */
public class TranslateRequest {
    private String apiKey;
    private String sourceLanguage;
    private boolean detectLanguage;
    private List<Word> words;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setDetectLanguage(boolean detectLanguage) {
        this.detectLanguage = detectLanguage;
    }

    public void setWords(List<Word> words) {
        this.words = words;
    }

    /** One text to translate, with the text it came from. */
    public static class Word {
        private String text;
        private String source;

        public void setText(String text) {
            this.text = text;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
