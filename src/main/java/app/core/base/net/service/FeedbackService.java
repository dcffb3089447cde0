package app.core.base.net.service;

import com.lanberia.library_base.net.ApiFactory;

/** Feedback service; its issue adds the calls. */
public interface FeedbackService {
    static FeedbackService getInstance() {
        return ApiFactory.create(FeedbackService.class, "https://api.app.example");
    }
}
